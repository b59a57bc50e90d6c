/*
 * Exception types for the app's failure cases. The Error types wrap the underlying Throwable as
 * their cause. The others carry only a message.
 */
package com.garlano.mynewsfree.utils.exceptions

class NoInternetConnection : Exception("No internet connection")

class ServerException(message: String) : Exception(message)

class PreferencesException(message: String) : Exception(message)

class RegisterError(cause: Throwable) : Exception(cause)

class RegisterFireBaseTokenError(cause: Throwable) : Exception(cause)

class SetPushNotificationStatusError(cause: Throwable) : Exception(cause)

class RequestPodcastDetailError(cause: Throwable) : Exception(cause)

class RequestEpisodeDetailError(cause: Throwable) : Exception(cause)

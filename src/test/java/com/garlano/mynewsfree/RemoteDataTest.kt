/*
 * Calls Repository methods directly, inside runBlocking, against StandInServerSetup.server and
 * checks the parsed results. ok unwraps a GenericViewResult.Ok and fails on any other case, so
 * each check reads as a plain value.
 */
package com.garlano.mynewsfree

import com.garlano.mynewsfree.model.GenericViewResult
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.model.remote.response.ServerApiResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Repository against the stand-in server: what it asks and what it makes of the answers.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteDataTest {
    private lateinit var repository: Repository

    @Before
    fun setUp() {
        // Read and discarded; any effect of the access happens before the repository is fetched.
        StandInServerSetup.server
        repository = Repository.getInstance(RuntimeEnvironment.getApplication())
    }

    private fun <T : Any> ok(result: GenericViewResult<T>): T {
        // The message carries the result's text, so a failure shows what came back instead.
        assertTrue("expected Ok, got $result", result is GenericViewResult.Ok)
        // Reached only after the assertion, so the cast cannot fail here.
        return (result as GenericViewResult.Ok).value
    }

    @Test
    fun registerDeviceStoresTheServersToken() = runBlocking {
        // Clearing the stored token makes the first registerDevice call go to the server.
        repository.sharedPreferences.preferences.edit().clear().commit()
        assertEquals(true, ok(repository.registerDevice()))
        val token = repository.sharedPreferences.deviceToken!!
        assertTrue(StandInServerSetup.server.requestLog().any { it.contains("register-device") })
        // A second call sends nothing: the stored token counts as registered.
        val requests = StandInServerSetup.server.requestLog().size
        assertEquals(true, ok(repository.registerDevice()))
        assertEquals(requests, StandInServerSetup.server.requestLog().size)
        assertEquals(token, repository.sharedPreferences.deviceToken)
        // Player statistics go out with the stored token and give back the server's answer.
        assertTrue(repository.sendPlayerStatistics(emptyList()) is ServerApiResult.Ok)
    }

    @Test
    fun countriesAndJournalsFollowTheRequest() = runBlocking {
        val countries = ok(repository.fetchCountries())
        // Countries come back in the server's order.
        assertEquals(listOf("US", "ES", "FR"), countries.map { it.code })

        // Country id first, then the count: 2 gives country 1's top two.
        val topTwo = ok(repository.fetchXMostPopularJournals(1, 2))
        assertEquals(listOf("Harbor Daily", "Lakeside Tribune"), topTwo.map { it.title })
        val spain = ok(repository.fetchXMostPopularJournals(2, 50))
        // Asking for 50 in country 2 gives 4, so the count is an upper limit.
        assertEquals(4, spain.size)
        assertEquals("El Faro Diario", spain.first().title)
    }

    @Test
    fun searchAndWorldNewsAnswerFromTheServer() = runBlocking {
        // Compared as sets, since the order of search results is not checked.
        assertEquals(setOf("Sport Lyonnais", "Le Courrier de Lyon"), ok(repository.searchForJournals("lyon")).map { it.title }.toSet())
        // Only the number of matches is compared: one.
        assertEquals(listOf("Octet Libre").size, ok(repository.searchForJournals("octet")).size)
        // The world news path keeps its embedded address under the news base setting.
        assertEquals(setOf(1001L, 1005L, 1009L), ok(repository.fetchWorldNews()).map { it.id }.toSet())
    }
}

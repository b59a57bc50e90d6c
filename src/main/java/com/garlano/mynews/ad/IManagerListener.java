/*
 * Declares callbacks for an ad's load success, load failure, dismissal and completion.
 */
package com.garlano.mynews.ad;

public interface IManagerListener {
	void onLoadSuccess();
	void onLoadError();
    void onDismiss();
    void onComplete();
}

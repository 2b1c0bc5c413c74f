/*
 * Mirrors the host Activity's lifecycle, result and new-intent callbacks, each taking the
 * activity, so an adapter can forward them to its channel SDK.
 */
package org.talvedor.sdk.base.inter;

import android.app.Activity;
import android.content.Intent;

/**
 * Activity lifecycle calls that the game forwards to an adapter.
 */
public interface IActivityCycle {

    void onStart(Activity activity);

    void onDestroy(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Activity activity, Intent intent);
}

package org.talvedor.sdk.base.inter;

/**
 * Handed in by the game: every outcome arrives here as a CallbackCode and its data.
 */
public interface PolyListener {

    /**
     * Failures arrive here too, marked only by their code; data is a String, or a Map for a login.
     */
    void onSuccess(int code, Object data);
}

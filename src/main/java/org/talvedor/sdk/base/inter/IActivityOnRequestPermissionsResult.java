package org.talvedor.sdk.base.inter;

/**
 * The permission result that the game forwards to an adapter.
 */
public interface IActivityOnRequestPermissionsResult {

    /**
     * Boxed values: a null code or element has no int value to pass on.
     */
    void onRequestPermissionsResult(Integer requestCode, String[] permissions, Integer[] grantResults);
}

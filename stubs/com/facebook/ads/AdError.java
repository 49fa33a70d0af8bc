/** Stand-in for Audience Network's AdError: no ad ever fails here, so none is ever made. */
package com.facebook.ads;

public class AdError {
    public String getErrorMessage() {
        return null;
    }
}

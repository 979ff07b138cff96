/*
 * Stand-in for the ad service's client library: the type that its callbacks name. This project
 * runs with no ad network, so no ad is ever delivered.
 */
package com.google.ads;

public interface Ad {
}

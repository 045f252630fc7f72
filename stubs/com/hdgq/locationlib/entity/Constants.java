// Stand-in for the national freight-tracking SDK: the server environments auth can name.
package com.hdgq.locationlib.entity;

public class Constants {
    public static final String ENVIRONMENT_RELEASE = "release";
}

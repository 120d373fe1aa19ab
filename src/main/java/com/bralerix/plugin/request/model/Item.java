/*
 * Gson model of one theme; JSON keys that are absent leave fields null.
 */
package com.bralerix.plugin.request.model;

public class Item {

    public String image;
    public String key;
}

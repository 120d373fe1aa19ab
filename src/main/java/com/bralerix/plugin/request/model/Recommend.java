/*
 * Gson model of one recommendation, filled from the pkg_name JSON key.
 */
package com.bralerix.plugin.request.model;

public class Recommend {

    private String pkg_name;

    public String getPkg_name() {
        return pkg_name;
    }
}

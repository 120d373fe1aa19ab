// Stand-in for a type of the host program that loads this plug-in.
package com.kikatech.theme;

public class ThemeStore {

    private final int type;

    public ThemeStore(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

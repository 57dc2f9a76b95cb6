// Stand-in for the bottom navigation library's badges: the ids of the tabs that show one.
package it.sephiroth.android.library.bottomnavigation;

import java.util.HashSet;
import java.util.Set;

public class BadgeProvider {

    private final Set<Integer> badges = new HashSet<>();

    public void remove(int itemId) {
        badges.remove(itemId);
    }
}

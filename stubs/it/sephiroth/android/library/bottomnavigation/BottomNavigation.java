// Stand-in for the bottom navigation library (it.sephiroth.android.library.bottomnavigation 3.0.0,
// not served here): a bar with one tappable tab per item of the menu named by bbn_entries.
package it.sephiroth.android.library.bottomnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomNavigation extends LinearLayout {

    public interface OnMenuItemSelectionListener {
        void onMenuItemSelect(int itemId, int position, boolean fromUser);

        void onMenuItemReselect(int itemId, int position, boolean fromUser);
    }

    public interface OnMenuChangedListener {
        void onMenuChanged(BottomNavigation view);
    }

    public static final class Companion {
        public static void setDEBUG(boolean debug) {
            DEBUG = debug;
        }
    }

    static boolean DEBUG;

    private final Menu menu;
    private final BadgeProvider badgeProvider = new BadgeProvider();
    private int selectedIndex;
    private OnMenuItemSelectionListener selectionListener;

    public BottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomNavigation);
        PopupMenu popup = new PopupMenu(context, this);
        popup.inflate(a.getResourceId(R.styleable.BottomNavigation_bbn_entries, 0));
        a.recycle();
        menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            final int position = i;
            TextView tab = new TextView(context);
            tab.setText(menu.getItem(i).getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position, true);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        showSelection();
    }

    public void setMenuItemSelectionListener(OnMenuItemSelectionListener listener) {
        selectionListener = listener;
    }

    /** The menu is read in the constructor, so the listener is called at once. */
    public void setMenuChangedListener(OnMenuChangedListener listener) {
        listener.onMenuChanged(this);
    }

    public void setDefaultSelectedIndex(int index) {
        selectedIndex = index;
        showSelection();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * The library can animate the change; here animate is ignored and the tabs are only
     * recoloured.
     */
    public void setSelectedIndex(int index, boolean animate) {
        select(index, false);
    }

    public int getMenuItemCount() {
        return menu.size();
    }

    public BadgeProvider getBadgeProvider() {
        return badgeProvider;
    }

    private void select(int position, boolean fromUser) {
        int itemId = menu.getItem(position).getItemId();
        if (position == selectedIndex) {
            if (selectionListener != null) selectionListener.onMenuItemReselect(itemId, position, fromUser);
            return;
        }
        selectedIndex = position;
        showSelection();
        if (selectionListener != null) selectionListener.onMenuItemSelect(itemId, position, fromUser);
    }

    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == selectedIndex);
            tab.setBackgroundColor(i == selectedIndex ? Color.rgb(26, 35, 126) : Color.rgb(197, 202, 233));
            tab.setTextColor(i == selectedIndex ? Color.WHITE : Color.BLACK);
        }
    }
}

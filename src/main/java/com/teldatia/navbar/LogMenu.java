package com.teldatia.navbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.teldatia.R;

import java.util.Date;

/**
 * A menu that the nav bar pops up above itself. Subclasses inflate their content in init and then
 * call super.init(). The nav bar puts each menu in a dimmed holder of its own, which shows and
 * hides with the menu.
 */
public abstract class LogMenu extends LinearLayout {
    /**
     * Set by the nav bar that shows this menu, so the menu can ask it for another one.
     */
    NavBar mNavBar;

    public LogMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs once from the constructor. The menu starts hidden.
     */
    protected void init() {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // Taps on the menu itself must not reach the holder, which closes the menu.
        setClickable(true);
        setVisibility(View.GONE);
    }

    public void changeVisibility(boolean visible) {
        changeVisibility(visible, true);
    }

    public void changeVisibility(boolean visible, boolean animate) {
        if (getParent() instanceof View) {
            ((View) getParent()).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible && animate) {
            startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom));
        }
    }

    public void fastHide() {
        changeVisibility(false, false);
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Replaces this menu with the logging menu for today.
     */
    protected void switchToLogDayMenu() {
        fastHide();
        if (mNavBar != null) {
            mNavBar.showLogDayMenu(new Date());
        }
    }
}

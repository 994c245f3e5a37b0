package com.teldatia.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A home card that shows all its items when expanded and one when collapsed. The subclass's layout
 * is inflated into this view; its expand button shows while collapsed, its collapse button while
 * expanded. Phase 1 switches the items (collapse: after shrinking to calculateCollapseHeight();
 * expand: before growing to the full height); the height then returns to wrap_content.
 */
public abstract class ExpandableItemLayout extends LinearLayout {
    private static final long ANIMATION_MS = 250;
    private final View mExpandButton;
    private final View mCollapseButton;

    public ExpandableItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        mExpandButton = findViewById(getExpandButtonId());
        mCollapseButton = findViewById(getCollapseButtonId());
        mExpandButton.setOnClickListener(v -> expand());
        mCollapseButton.setOnClickListener(v -> collapse());
        // The subclass collects its items after this constructor, so the saved state is applied
        // once the view is attached.
        post(() -> {
            if (isCollapsed()) {
                onCollapsePhase1Complete();
            } else {
                onExpansePhase1Complete();
            }
            showButtons(isCollapsed());
        });
    }

    protected abstract int getExpandButtonId();

    protected abstract int getCollapseButtonId();

    protected abstract int getLayoutId();

    public abstract void reset();

    public abstract boolean isCollapsed();

    public abstract void setCollapsed(boolean collapsed);

    /** The collapsed height without items: the padding and the expand/collapse button. */
    protected int calculateCollapseHeight() {
        return getPaddingTop() + getPaddingBottom() + Math.max(mExpandButton.getHeight(), mCollapseButton.getHeight());
    }

    protected void onExpansePhase1Complete() {
    }

    protected void onCollapsePhase1Complete() {
    }

    private void showButtons(boolean collapsed) {
        mExpandButton.setVisibility(collapsed ? View.VISIBLE : View.GONE);
        mCollapseButton.setVisibility(collapsed ? View.GONE : View.VISIBLE);
    }

    private void collapse() {
        setCollapsed(true);
        animateHeight(getHeight(), calculateCollapseHeight(), () -> {
            onCollapsePhase1Complete();
            showButtons(true);
        });
    }

    private void expand() {
        setCollapsed(false);
        int from = getHeight();
        onExpansePhase1Complete();
        showButtons(false);
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        animateHeight(from, getMeasuredHeight(), null);
    }

    private void animateHeight(int from, int to, @Nullable Runnable atEnd) {
        final ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = from;
        setLayoutParams(lp);
        ValueAnimator animator = ValueAnimator.ofInt(from, to).setDuration(ANIMATION_MS);
        animator.addUpdateListener(a -> {
            lp.height = (Integer) a.getAnimatedValue();
            setLayoutParams(lp);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (atEnd != null) {
                    atEnd.run();
                }
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                setLayoutParams(lp);
            }
        });
        animator.start();
    }
}

/*
 * Base class for the screens of the weekly review wizard. createFragment picks the subclass for a
 * downloaded Review7Screen and gives it the model, the data that earlier screens passed on, and
 * the review's save id. Each screen resets the wizard's chrome and title when it is created, then
 * shows or hides the shared bottom toolbar once its view exists. save stores the screen's answers
 * in the wizard as restore data, posts a copy with save_id, and offers a retry dialog on failure.
 * The helpers reach the host by casting getActivity() to Review7WizardActivity.
 */
package com.teldatia.review7;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.teldatia.Application;
import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.review7.CopingSkillsScreen;
import com.teldatia.jsonmapped.review7.DemographicsScreen;
import com.teldatia.jsonmapped.review7.GoalRemindersScreen;
import com.teldatia.jsonmapped.review7.ObstaclesScreen;
import com.teldatia.jsonmapped.review7.PickPayorScreen;
import com.teldatia.jsonmapped.review7.PickReviewDayAndTimeScreen;
import com.teldatia.jsonmapped.review7.ReflectScreen;
import com.teldatia.jsonmapped.review7.Review7Screen;
import com.teldatia.jsonmapped.review7.RiskAssessmentScreen;
import com.teldatia.jsonmapped.review7.ThinkingBackScreen;
import com.teldatia.jsonmapped.review7.ThinkingForwardScreen;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.KeyboardUtil;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.node.ObjectNode;

/**
 * One screen of the review wizard (Review7WizardActivity). Next validates the screen, keeps its
 * save data as the screen's restore data, posts it to getSaveEndpoint() and then runs the
 * wizard's save-complete callback, which moves on.
 */
public abstract class Review7Fragment<T extends Review7Screen> extends Fragment {
    /**
     * createFragment sets this directly rather than through arguments. Its id keys this screen's
     * restore data in the wizard.
     */
    protected T mModel;
    /**
     * The data that earlier screens built for this screen through buildInterScreenData, as handed
     * to createFragment.
     */
    private Parcelable mInterScreenData;
    /**
     * getCompleteSaveData sends this as "save_id" in every save request.
     */
    private String mSaveId;
    /**
     * Runs only after a successful save, and only while the fragment is still attached to an
     * activity.
     */
    private Runnable mOnSaveComplete;

    /** The fragment for screen, or null for a screen type this app shows no fragment for. */
    public static Review7Fragment createFragment(Review7Screen screen, Parcelable interScreenData, String saveId) {
        Review7Fragment fragment;
        if (screen instanceof CopingSkillsScreen) {
            fragment = new CopingSkillsFragment();
        } else if (screen instanceof DemographicsScreen) {
            fragment = new DemographicsFragment();
        } else if (screen instanceof GoalRemindersScreen) {
            fragment = new GoalRemindersFragment();
        } else if (screen instanceof ObstaclesScreen) {
            fragment = new ObstaclesFragment();
        } else if (screen instanceof PickPayorScreen) {
            fragment = new PickPayorFragment();
        } else if (screen instanceof PickReviewDayAndTimeScreen) {
            fragment = new PickReviewDayAndTimeFragment();
        } else if (screen instanceof ReflectScreen) {
            fragment = new ReflectFragment();
        } else if (screen instanceof RiskAssessmentScreen) {
            fragment = new RiskAssessmentFragment();
        } else if (screen instanceof ThinkingBackScreen) {
            fragment = new ThinkBackFragment();
        } else if (screen instanceof ThinkingForwardScreen) {
            fragment = new ThinkingForwardFragment();
        } else {
            // For an unknown screen type no fields are set and null is returned, so callers must
            // handle null.
            return null;
        }
        fragment.mModel = screen;
        fragment.mInterScreenData = interScreenData;
        fragment.mSaveId = saveId;
        return fragment;
    }

    public abstract String getTitle();

    public abstract boolean shouldShowBottomBar();

    protected abstract boolean validateFragment();

    /** The screen's answers, or null when they can't be saved (the screen then stays). */
    protected abstract ObjectNode getSaveData();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any subclass code in onCreate, so each screen starts from the wizard's
        // defaults before it changes them.
        getWizard().resetToDefaults();
        getWizard().setTitle(getTitle());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the fragment is detached or the activity has no bottom toolbar,
        // setBottomBarVisibility changes nothing.
        setBottomBarVisibility(shouldShowBottomBar() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // cleanup runs before the base class tears down the view, so subclasses can still reach
        // their views there.
        cleanup();
        super.onDestroyView();
    }

    public T getModel() {
        return mModel;
    }

    public Parcelable getInterScreenData() {
        return mInterScreenData;
    }

    public void setOnSaveComplete(Runnable onSaveComplete) {
        mOnSaveComplete = onSaveComplete;
    }

    /** False keeps the wizard on this screen. */
    public boolean onMoveToNextFragment() {
        return validateFragment();
    }

    public void save() {
        final ObjectNode data = getSaveData();
        // A null payload makes no restore data, sends no request and does not run mOnSaveComplete.
        if (data == null) {
            return;
        }
        // Restore data is stored before the request, so it is kept even if the post fails.
        getWizard().setScreenRestoreData(mModel.id, data);
        ObjectNode body = SAMapper.objectMapperInstance().createObjectNode();
        // The body is a copy of the answers, so the save_id that getCompleteSaveData adds never
        // ends up in the stored restore data.
        body.putAll(data);
        new SAHTTPRequest<>(getSaveEndpoint(), getCompleteSaveData(body), new SAHTTPDelegate<EmptyResponse>() {
            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {
                // Skipped once the fragment has left its activity, so a late response cannot move
                // the wizard on.
                if (getActivity() != null && mOnSaveComplete != null) {
                    mOnSaveComplete.run();
                }
            }

            @Override
            public void requestFailed(FailureType failureType, String message, int statusCode, HashMap<String, Object> info) {
                if (getActivity() == null) {
                    return;
                }
                GenericNetworkFailureDialog.createDialog(getActivity(), new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        // A retry calls getSaveData again and stores the restore data again, so
                        // any edits made since then are what gets sent.
                        save();
                    }
                }).show();
            }
        }, 1, EmptyResponse.class, getApplication());
    }

    protected String getSaveEndpoint() {
        return "review7/save";
    }

    /** The request body: the save data with the review's save id. */
    protected ObjectNode getCompleteSaveData(ObjectNode data) {
        // Adds save_id to the node it is given and returns that same node; overrides can add more
        // fields.
        data.put("save_id", mSaveId);
        return data;
    }

    /** Data for later screens, keyed by the screen type that reads it. */
    public Map<Review7Screen.ScreenType, Parcelable> buildInterScreenData() {
        // By default this screen passes nothing on to later screens.
        return null;
    }

    public ObjectNode getScreenRestoreData() {
        return getWizard().getScreenRestoreData(mModel.id);
    }

    // Bottom toolbar
    /////////////////

    protected int getBottomToolbarLayoutId() {
        return R.layout.toolbar_default_review7;
    }

    protected void setupBottomToolbar(Activity activity, View toolbar) {
        // The default toolbar shows only Next, which asks the wizard to advance through
        // handleNext.
        toolbar.findViewById(R.id.left_button).setVisibility(View.GONE);
        toolbar.findViewById(R.id.skip_button).setVisibility(View.GONE);
        Button next = toolbar.findViewById(R.id.next_button);
        next.setText(R.string.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleNext();
            }
        });
    }

    private View getBottomToolbar() {
        // Returns null when the fragment is detached or when the activity has no bottom_toolbar
        // view.
        return getActivity() == null ? null : getActivity().findViewById(R.id.bottom_toolbar);
    }

    public int getBottomBarVisibility() {
        View toolbar = getBottomToolbar();
        return toolbar == null ? View.GONE : toolbar.getVisibility();
    }

    public void setBottomBarVisibility(int visibility) {
        View toolbar = getBottomToolbar();
        if (toolbar != null) {
            toolbar.setVisibility(visibility);
        }
    }

    protected void setBottomBarColor(int colorId) {
        // Unlike the visibility helpers, these don't check for null, so they must be called while
        // the fragment is attached to an activity that has the bottom toolbar.
        getBottomToolbar().setBackgroundColor(getResources().getColor(colorId));
    }

    protected void setBottomBarBackground(Drawable background) {
        getBottomToolbar().setBackground(background);
    }

    protected Button getLeftButton() {
        return getBottomToolbar().findViewById(R.id.left_button);
    }

    protected void setNextButtonText(String text) {
        ((Button) getBottomToolbar().findViewById(R.id.next_button)).setText(text);
    }

    protected void setNextButtonTextColor(int colorId) {
        ((Button) getBottomToolbar().findViewById(R.id.next_button)).setTextColor(getResources().getColor(colorId));
    }

    // Wizard
    /////////

    private Review7WizardActivity getWizard() {
        // The host must be Review7WizardActivity; the result is null when the fragment is
        // detached.
        return (Review7WizardActivity) getActivity();
    }

    protected Application getApplication() {
        return getActivity() == null ? null : (Application) getActivity().getApplication();
    }

    protected Toolbar getTopToolBar() {
        return getWizard().getTopToolbar();
    }

    protected void setActionBarColor(int colorId) {
        getWizard().setActionBarColor(colorId);
    }

    protected void setActionBarTextColor(int colorId) {
        getWizard().setActionBarTextColor(colorId);
    }

    protected void handleNext() {
        getWizard().handleNext();
    }

    protected void handleCancel() {
        getWizard().handleCancel();
    }

    // Keyboard and back
    ////////////////////

    public boolean shouldAdjustHeightOnKeyboardShown() {
        // By default the height is adjusted exactly when the bottom bar hides for the keyboard, so
        // a subclass that overrides only the second method changes both.
        return shouldHideBottomBarOnKeyboardShown();
    }

    public boolean shouldHideBottomBarOnKeyboardShown() {
        return false;
    }

    public boolean shouldShowNextButtonTopRightOnKeyboardShown() {
        return false;
    }

    public void keyboardToggled(boolean shown) {
    }

    protected void informKeyboardHidden() {
        // getWizard() is null when the fragment is detached, so the call is skipped then.
        if (getWizard() != null) {
            getWizard().keyboardHidden();
        }
    }

    /** Done on the keyboard hides it. */
    protected TextView.OnEditorActionListener getEditorActionListener() {
        return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other actions return false so that the text view's default handling still runs.
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    return false;
                }
                KeyboardUtil.hideKeyboard(getContext(), v);
                informKeyboardHidden();
                return true;
            }
        };
    }

    /** Runs when the screen's views go. */
    public void cleanup() {
    }

    public boolean willHandleBackPress() {
        return false;
    }

    public void onBackPressed() {
    }

    /** False when the screen's downloaded media isn't there; the wizard then skips it. */
    public boolean hasAllNeededResources(Activity activity, Review7Screen screen) {
        // By default every needed resource is treated as present, so the screen is shown.
        return true;
    }
}

/*
 * Guides the user through writing and sending an appreciation letter to a physician, one screen at
 * a time: a description, then image, title, message, preview and send. onCreate reads the
 * physician from the intent, shows the description fragment and starts fetching assets at the same
 * time. Both the user's choice to continue and the arrival of the assets must happen before the
 * image step opens, so whichever comes second triggers it. Each step's callback stores the user's
 * choice in a field and pushes the next fragment onto the back stack, and a back stack listener
 * keeps the screen title matched to the visible step. getLetterData gathers the stored choices for
 * the preview and send requests; each request shows a throbber and offers a retry dialog on
 * failure.
 */
package com.teldatia.appreciation;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityAppreciationLetterSolitBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.AppreciationLetterAssets;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.PreviewAppreciationLetterResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

/**
 * Implements every step fragment's listener, so each fragment reports its result here and this
 * activity decides which step comes next.
 */
public class AppreciationLetterSolicitationActivity extends RRNoDrawActivity
        implements AppreciationLetterDescriptionFragment.DescriptionEventListener,
        AppreciationLetterChooseImageFragment.ChooseImageEventListener,
        AppreciationLetterChooseTitleFragment.ChooseTitleEventListener,
        AppreciationLetterWriteMessageFragment.WriteMessageEventListener,
        AppreciationLetterPreviewFragment.PreviewEventListener {

    /**
     * Intent extra keys. The other three extras are read only when the id extra is present;
     * otherwise all four physician fields stay null.
     */
    public static final String PHYSICIAN_ID = "physician_id";
    public static final String PHYSICIAN_FIRST_NAME = "physician_first_name";
    public static final String PHYSICIAN_FULL_NAME = "physician_full_name";
    public static final String PHYSICIAN_PROFESSION = "physician_profession";

    private ActivityAppreciationLetterSolitBinding binding;
    private AppreciationLetterDescriptionFragment mDescriptionFragment;
    private AppreciationLetterChooseImageFragment mChooseImageFragment;
    private AppreciationLetterChooseTitleFragment mChooseTitleFragment;
    private AppreciationLetterWriteMessageFragment mWriteMessageFragment;
    private Integer mPhysicianId;
    private String mPhysicianFirstName;
    private String mPhysicianFullName;
    private String mPhysicianProfession;
    private AppreciationLetterAssets mAssets;
    /**
     * Set once the user chooses to continue on the description screen. showChooseImageFragment
     * checks it so that assets arriving early do not skip the description.
     */
    private boolean wantsToSendAppreciation = false;
    private FragmentManager.OnBackStackChangedListener mBackStackChangedListener;

    /**
     * The user's choices, collected across steps and sent by getLetterData. mChosenUrl is null
     * when the image step is skipped.
     */
    private String mChosenTitle;
    private String mChosenUrl;
    private String mMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAppreciationLetterSolitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity("");

        if (getIntent() != null && getIntent().hasExtra(PHYSICIAN_ID)) {
            mPhysicianId = getIntent().getIntExtra(PHYSICIAN_ID, 0);
            mPhysicianFirstName = getIntent().getStringExtra(PHYSICIAN_FIRST_NAME);
            mPhysicianFullName = getIntent().getStringExtra(PHYSICIAN_FULL_NAME);
            mPhysicianProfession = getIntent().getStringExtra(PHYSICIAN_PROFESSION);
        }

        resetTitle(String.format(getString(R.string.send_x_gratitude), mPhysicianFirstName));

        // After recreation the fragment manager brings back the old fragments, but the fragment
        // fields here are new and the choices are lost. Popping the whole back stack restarts the
        // flow at the description, so setTitleForFragment's identity checks match again.
        if (savedInstanceState != null) {
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        mDescriptionFragment = new AppreciationLetterDescriptionFragment();
        mDescriptionFragment.setInfoText(String.format(
                getString(R.string.appreciation_letter_description),
                mPhysicianFullName, mPhysicianFirstName
        ));
        // Added without addToBackStack, so the description is the root. Back from the image step
        // returns here, and back from here leaves the activity.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, mDescriptionFragment)
                .commit();

        // Sets the title again when the user pops a step with back. Forward navigation also sets
        // it directly in switchToFragment, because the commit there has not yet run when it
        // returns.
        mBackStackChangedListener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                setTitleForFragment(getSupportFragmentManager().findFragmentById(R.id.fragment_container));
            }
        };

        getSupportFragmentManager().addOnBackStackChangedListener(mBackStackChangedListener);

        fetchAssets();
    }

    /**
     * Sends the physician id with empty letter fields. On success it keeps the assets and tries to
     * open the image step, which goes ahead only if the user has already chosen to continue. On
     * failure the retry dialog calls this method again.
     */
    private void fetchAssets() {
        ObjectNode objectNode = SAMapper.objectMapperInstance().createObjectNode();
        objectNode.put("physician_id", mPhysicianId);
        objectNode.put("body_message", "");
        objectNode.put("title", "");
        objectNode.put("image_url", "");
        new SAHTTPRequest<>("appreciation_letter_image_and_text_assets", objectNode, new SAHTTPDelegate<AppreciationLetterAssets>() {
            @Override
            public void requestFailed(FailureType failureType, String data, int responseCode, HashMap<String, Object> userInfo) {
                binding.throbber.throbber.setVisibility(View.GONE);
                FailureRetryHandler failureRetryHandler = new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        fetchAssets();
                    }
                };
                GenericNetworkFailureDialog.createDialog(
                        AppreciationLetterSolicitationActivity.this, failureRetryHandler).show();
            }

            @Override
            public void requestSuccess(AppreciationLetterAssets data, int responseCode) {
                binding.throbber.throbber.setVisibility(View.GONE);
                mAssets = data;
                showChooseImageFragment();
            }
        }, 1, AppreciationLetterAssets.class, app);
    }

    /**
     * Matches the fragment by identity against the cached step instances. The preview is matched
     * by type because each preview is a new instance. A resId of 0 means no step string was
     * chosen, so null and the description set the title themselves and an unknown fragment leaves
     * the title unchanged.
     */
    private void setTitleForFragment(Fragment fragment) {
        int resId = 0;
        if (fragment == null) {
            resetTitle("");
        } else if (fragment.equals(mDescriptionFragment)) {
            resetTitle(String.format(getString(R.string.send_x_gratitude), mPhysicianFirstName));
        } else if (fragment.equals(mChooseImageFragment)) {
            resId = R.string.step_1_image;
        } else if (fragment.equals(mChooseTitleFragment)) {
            resId = R.string.step_2_title;
        } else if (fragment.equals(mWriteMessageFragment)) {
            resId = R.string.step_3_message;
        } else if (fragment instanceof AppreciationLetterPreviewFragment) {
            resId = R.string.preview_letter;
        }
        if (resId != 0) {
            resetTitle(getString(resId));
        }
    }

    /**
     * Called both from the asset fetch and from onDescriptionEvent. For example, if the assets
     * arrive first, the call returns because wantsToSendAppreciation is false; the later tap to
     * continue calls it again with mAssets set.
     */
    private void showChooseImageFragment() {
        if (mAssets == null) {
            return;
        }
        if (!wantsToSendAppreciation) {
            return;
        }
        // Cached, so the instance keeps its identity for setTitleForFragment and its arguments are
        // set only once.
        if (mChooseImageFragment == null) {
            mChooseImageFragment = new AppreciationLetterChooseImageFragment();
            Bundle args = new Bundle();
            args.putStringArrayList("image_urls", mAssets.imageUrls);
            mChooseImageFragment.setArguments(args);
        }
        switchToFragment(mChooseImageFragment);
    }

    /**
     * Reads mAssets without a check. That works because this is reached only from the image step,
     * which opens only after the assets have loaded.
     */
    private void showChooseTitleFragment() {
        if (mChooseTitleFragment == null) {
            mChooseTitleFragment = new AppreciationLetterChooseTitleFragment();
            Bundle args = new Bundle();
            args.putStringArrayList("titles", mAssets.messageTitles);
            mChooseTitleFragment.setArguments(args);
        }
        switchToFragment(mChooseTitleFragment);
    }

    private void showWriteMessageFragment() {
        if (mWriteMessageFragment == null) {
            mWriteMessageFragment = new AppreciationLetterWriteMessageFragment();
            Bundle args = new Bundle();
            args.putStringArrayList("message_templates", mAssets.messageTemplates);
            args.putInt("max_message_length", mAssets.maxMessageLength);
            mWriteMessageFragment.setArguments(args);
        }
        switchToFragment(mWriteMessageFragment);
    }

    /**
     * Creates a new fragment each time because the preview URL changes with every message.
     */
    private void showPreviewFragment(String url) {
        Fragment fragment = new AppreciationLetterPreviewFragment();
        Bundle args = new Bundle();
        args.putString("preview_url", url);
        fragment.setArguments(args);
        switchToFragment(fragment);
    }

    /**
     * The four animations are enter, exit, pop enter and pop exit: forward slides in from the
     * right and back reverses it. The back stack entry lets back return to the previous step.
     */
    private void switchToFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
        setTitleForFragment(fragment);
    }

    @Override
    public void onDescriptionEvent(int tag) {
        // Tag 0 closes the activity and any other tag continues. If the assets are still loading,
        // only the throbber is shown; the fetch's success handler hides it and opens the image
        // step.
        if (tag == 0) {
            finish();
        } else {
            wantsToSendAppreciation = true;
            if (mAssets == null) {
                binding.throbber.throbber.setVisibility(View.VISIBLE);
            } else {
                showChooseImageFragment();
            }
        }
    }

    @Override
    public void onUrlChosen(String url) {
        mChosenUrl = url;
        showChooseTitleFragment();
    }

    @Override
    public void onTitleChosen(String title) {
        mChosenTitle = title;
        showWriteMessageFragment();
    }

    /**
     * Clears any image chosen earlier, so going back and skipping does not send the old image.
     */
    @Override
    public void onSkip() {
        mChosenUrl = null;
        showChooseTitleFragment();
    }

    /**
     * Uses the same keys as fetchAssets, filled with the user's current choices, for both preview
     * and send.
     */
    private ObjectNode getLetterData() {
        ObjectNode objectNode = SAMapper.objectMapperInstance().createObjectNode();
        objectNode.put("physician_id", mPhysicianId);
        objectNode.put("body_message", mMessage);
        objectNode.put("title", mChosenTitle);
        objectNode.put("image_url", mChosenUrl);
        return objectNode;
    }

    @Override
    public void onMessageWritten(String message) {
        mMessage = message;
        previewLetter();
    }

    /**
     * Each attempt, including a retry, rebuilds the request from the current fields. On success
     * the returned URL opens a new preview step.
     */
    private void previewLetter() {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("preview_appreciation_letter", getLetterData(),
                new SAHTTPDelegate<PreviewAppreciationLetterResponse>() {
                    @Override
                    public void requestFailed(FailureType failureType, String data, int responseCode, HashMap<String, Object> userInfo) {
                        binding.throbber.throbber.setVisibility(View.GONE);
                        FailureRetryHandler failureRetryHandler = new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                previewLetter();
                            }
                        };
                        GenericNetworkFailureDialog.createDialog(
                                AppreciationLetterSolicitationActivity.this, failureRetryHandler).show();
                    }

                    @Override
                    public void requestSuccess(PreviewAppreciationLetterResponse data, int responseCode) {
                        binding.throbber.throbber.setVisibility(View.GONE);
                        showPreviewFragment(data.previewUrl);
                    }
                }, 1, PreviewAppreciationLetterResponse.class, app);
    }

    @Override
    public void onSend() {
        sendLetter();
    }

    /**
     * On success the activity finishes without hiding the throbber. On failure the retry dialog
     * sends the letter again with the current fields.
     */
    private void sendLetter() {
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("send_appreciation_letter", getLetterData(),
                new SAHTTPDelegate<EmptyResponse>() {
                    @Override
                    public void requestFailed(FailureType failureType, String data, int responseCode, HashMap<String, Object> userInfo) {
                        binding.throbber.throbber.setVisibility(View.GONE);
                        FailureRetryHandler failureRetryHandler = new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                sendLetter();
                            }
                        };
                        GenericNetworkFailureDialog.createDialog(
                                AppreciationLetterSolicitationActivity.this, failureRetryHandler).show();
                    }

                    @Override
                    public void requestSuccess(EmptyResponse data, int responseCode) {
                        finish();
                    }
                }, 1, EmptyResponse.class, app);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        getSupportFragmentManager().removeOnBackStackChangedListener(mBackStackChangedListener);
    }

}

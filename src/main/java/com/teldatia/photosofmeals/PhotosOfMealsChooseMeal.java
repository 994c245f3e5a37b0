/*
 * Runs the flow for logging a meal photo and hosts each step as a fragment in one container, all
 * sharing a MealPhotoViewModel that holds the photo URI, date, selected meal, backfill date and
 * associated meal id. A TakeMealPhotoHandler returns the photo. Any already-logged meals with the
 * same name on that date are offered in a dialog, and then an optional hunger step runs. The photo
 * is then compressed and uploaded. Config flags and the returned predictions decide whether the
 * flow goes on to prediction, intention or exchange fragments, or finishes the activity with a
 * background sync.
 */
package com.teldatia.photosofmeals;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.PhotosOfMealChooseMealBinding;
import com.teldatia.db.Meal;
import com.teldatia.jsonmapped.MealPhotoPrediction;
import com.teldatia.jsonmapped.MealPhotoUploadResponse;
import com.teldatia.util.LiveDataUtils;
import com.teldatia.util.analytics.RRAnalytics;
import com.teldatia.viewmodel.AllFlavorsViewModelFactory;
import com.teldatia.viewmodel.RequestState;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Fragments drive step changes by calling the MealPhotoEventListener methods below, which either
 * replace the container's fragment on the back stack or end the activity.
 */
public class PhotosOfMealsChooseMeal extends RRNoDrawActivity implements MealPhotoEventListener {

    private static final String TAG = "PhotosOfMealsChooseMeal";

    /**
     * Optional extra; when null no meal is preselected, and it is applied only on first creation
     * so a recreated activity keeps the view model's choice.
     */
    @InjectExtra(value = "mealIndex", optional = true)
    protected Integer mealIndex;

    /**
     * When present, it goes to the view model and also limits existing-photo selection to this
     * date.
     */
    @InjectExtra(value = "backfillDate", optional = true)
    protected Date backFillDate;

    /**
     * Scoped to this activity through ViewModelProvider, so it outlives recreation and is the
     * state shared with the hosted fragments.
     */
    private MealPhotoViewModel mViewModel;
    private PhotosOfMealChooseMealBinding binding;
    /**
     * Created in onCreate; every photo, permission and activity-result call is delegated here, so
     * none of them may run before onCreate.
     */
    private TakeMealPhotoHandler mMealPhotoHandler;

    /**
     * Sets up the failure watcher on the compress state before starting compression, then chains
     * into uploadPhoto when compressed bytes arrive; the throbber stays on until a failure or an
     * upload result turns it off.
     */
    private void compressAndUploadPhoto() {
        // start throbber
        binding.throbber.throbber.setVisibility(View.VISIBLE);

        // check compress state - if failed, then say so
        LiveDataUtils.observeOnce(this, mViewModel.compressRequestState(), requestState -> {
            // Only failure is handled here; the success path continues through the compressed-data
            // observer below.
            if (!requestState.isSuccess) {

                // stop throbber
                binding.throbber.throbber.setVisibility(View.GONE);
                Toast.makeText(this, R.string.upload_failed, Toast.LENGTH_LONG).show();
            }
        });

        // compress photo to a byte array
        MealPhotoData mealPhotoData = mViewModel.createMealPhotoData(true);
        // A result whose imageData is null starts no upload.
        mViewModel.compressMealPhoto(mealPhotoData).observe(this, mealPhotoData1 -> {

            // upload the photo
            if (mealPhotoData1.imageData != null) {
                uploadPhoto(mealPhotoData1);
            }
        });
    }


    /**
     * Pass true to start a background server sync before leaving; the pop transition runs after
     * finish so the exit animates.
     */
    private void finishActivity(boolean syncWithServer) {
        if (syncWithServer) {
            app.syncWithServerBackground();
        }
        finish();
        transitionPopVertical();
    }


    /**
     * Loads every meal on the date and keeps those whose context-localised name equals mealName
     * exactly, e.g. two meals named "Lunch" plus one "Dinner" with mealName "Lunch" gives the two
     * lunches; no match gives an empty list.
     */
    private List<Meal> getMealsOnDateWithName(Date date, String mealName) {
        List<Meal> allMeals = Meal.mealsOnDate(date, app.db(), app.dbCryptoKey());

        final List<Meal> mealsMatchingName = new ArrayList<>();
        for (Meal m : allMeals) {
            if (m.mealName(this).equals(mealName)) {
                mealsMatchingName.add(m);
            }
        }

        return mealsMatchingName;
    }


    private boolean isLinkedWithAlsana() {
        // An absent key reads as false, so the intentions step is skipped unless configured.
        return app.conf().getBoolean("linked_with_alsana", false);
    }


    /**
     * Routing order: non-empty predictions go to the description step; otherwise a linked account
     * goes to intentions; otherwise the activity finishes with a sync. Null predictions count as
     * empty.
     */
    private void onPhotoUploadComplete(MealPhotoUploadResponse uploadResponse) {
        // get predictions
        ArrayList<MealPhotoPrediction> predictions = uploadResponse.predictions;

        // switch to prediction text
        if (predictions != null && !predictions.isEmpty()) {
            switchToPredictText();
        }

        // go to choose intentions tab
        else if (isLinkedWithAlsana()) {
            switchToChooseIntentions();
        }

        // or exit activity
        else {
            finishActivity(true);
        }
    }


    private void onPhotoUploadDataSet() {
        // open hunger fragment if there's no associated meal
        if (shouldShowHungerFragment() && mViewModel.getAssociatedMealId() == null) {
            // Posted to the container's message queue, so the fragment switch runs after the
            // current callback, such as a dialog click, has returned.
            binding.fragmentContainer.post(this::switchToHunger);
        }

        // or upload photo right now
        else {
            compressAndUploadPhoto();
        }
    }

    private boolean shouldShowHungerFragment() {
        return app.conf().getBoolean("full_form_enable_hungrySection", false);
    }


    /**
     * Lists candidate meals as radio buttons; both dialog buttons end in onPhotoUploadDataSet,
     * with or without an associated meal id.
     */
    private void showAddToLogDialog(List<Meal> meals) {
        // build dialog view
        @SuppressLint("InflateParams")
        View view     = LayoutInflater.from(this).inflate(R.layout.dialog_add_photo_to_log, null, false);
        RadioGroup radioGroup = view.findViewById(R.id.log_radio_group);

        // add views to radio group
        for (Meal m : meals) {
            // No id is set here; the lookup below relies on child i of the group matching
            // meals.get(i), which holds as long as these buttons are the group's only children, in
            // this order.
            RadioButton button = new RadioButton(this);
            button.setText(m.foodAndDrink());
            radioGroup.addView(button);
        }

        // build alert dialog
        AlertDialog dialog = new AlertDialog.Builder(this)
                                            .setTitle(R.string.add_photo_to_log)
                                            .setView(view)
                                            .setPositiveButton(R.string.add_to_log, null)
                                            .setNegativeButton(R.string.dont_add, (dialog1, which) -> {
                                                // Declining clears any earlier association so the
                                                // photo is handled as a new entry.
                                                mViewModel.setAssociatedMealId(null);
                                                onPhotoUploadDataSet();
                                                dialog1.dismiss();
                                            })
                                            .create();

        // listen for positive button clicks
        dialog.setOnShowListener(dialog1 -> {
            // The positive click listener is replaced after the dialog is shown, so AlertDialog's
            // automatic dismiss is bypassed and the dialog stays open when nothing is chosen.
            Button button = ((AlertDialog) dialog1).getButton(AlertDialog.BUTTON_POSITIVE);
            button.setOnClickListener(v -> {

                // if radio not chosen, ask to choose somethign
                if (radioGroup.getCheckedRadioButtonId() == -1) {
                    Toast.makeText(this, R.string.please_choose_log, Toast.LENGTH_SHORT).show();
                }

                // otherwise, find the associated meal
                else {
                    for (int i = 0; i < meals.size(); i++) {
                        if (radioGroup.getCheckedRadioButtonId() == radioGroup.getChildAt(i).getId()) {
                            Meal meal = meals.get(i);
                            mViewModel.setAssociatedMealId(meal.rrId());
                            // Called once for the matched meal; the break stops further matching.
                            onPhotoUploadDataSet();
                            break;
                        }
                    }

                    // done
                    dialog.dismiss();
                }
            });
        });

        // show the dialog
        dialog.show();
    }


    /**
     * When the bad-state check is true, an analytics event is logged and no transaction is made;
     * the same guard opens every switchTo method here.
     */
    private void switchToHunger() {
        // Each switchTo method adds its fragment to the back stack, so the back key returns to the
        // previous step; the four animations are enter, exit, pop-enter and pop-exit.
        if (isBadStateForFragmentTransaction()) {
            RRAnalytics.event(screenName(), "SwitchToHunger", "FailedDueToFinish", "neeD3das");
            return;
        }

        // create fragment
        MealPhotoHungerFragment fragment = new MealPhotoHungerFragment();

        // add
        getSupportFragmentManager().beginTransaction()
                                   .setCustomAnimations(
                                           R.anim.slide_in_right, R.anim.slide_out_left,
                                           R.anim.slide_in_left, R.anim.slide_out_right)
                                   .replace(R.id.fragment_container, fragment)
                                   .addToBackStack(null)
                                   .commit();
    }


    private void switchToPredictText() {
        if (isBadStateForFragmentTransaction()) {
            RRAnalytics.event(screenName(), "SwitchToPredictText", "FailedDueToFinish", "ohPequ5f");
            return;
        }

        // create fragment
        PredictDescFragment fragment = new PredictDescFragment();

        // add
        getSupportFragmentManager().beginTransaction()
                                   .setCustomAnimations(
                                           R.anim.slide_in_right, R.anim.slide_out_left,
                                           R.anim.slide_in_left, R.anim.slide_out_right)
                                   .replace(R.id.fragment_container, fragment)
                                   .addToBackStack(null)
                                   .commit();
    }


    /**
     * On failure the photo is stored locally for a later upload and the flow moves on as if no
     * predictions came back; on success the log count rises and routing follows the response's
     * predictions.
     */
    private void uploadPhoto(MealPhotoData mealPhotoData) {
        // if upload fails, then save the photo for uploading later
        LiveDataUtils.observeOnce(this, mViewModel.uploadRequestState(), requestState -> {
            if (!requestState.isSuccess) {

                // stop throbber
                binding.throbber.throbber.setVisibility(View.GONE);
                Toast.makeText(this, R.string.photo_will_be_uploaded_later, Toast.LENGTH_LONG).show();

                // save the photo
                mViewModel.addUnsavedPhotoToDb(mealPhotoData);

                // go to choose intentions or exit activity
                if (isLinkedWithAlsana()) {
                    switchToChooseIntentions();
                } else {
                    finishActivity(true);
                }
            }
        });

        // upload the photo
        mViewModel.uploadImage(mealPhotoData).observe(this, mealPhotoUploadResponse -> {

            // increase log count
            app.increaseLogCount();

            // stop throbber
            binding.throbber.throbber.setVisibility(View.GONE);

            // notify upload complete
            Toast.makeText(this, R.string.uploaded, Toast.LENGTH_LONG).show();

            // upload complete ==> perform call to action
            onPhotoUploadComplete(mealPhotoUploadResponse);
        });
    }


    // Overridden methods

    @Override
    public void choosePhoto() {
        mMealPhotoHandler.choosePhoto();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The handler sees the result first, then the superclass passes it on to the fragments.
        mMealPhotoHandler.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * super pops the fragment back stack or, when it is empty, finishes the activity; the vertical
     * transition runs in both cases.
     */
    @Override
    public void onBackPressed() {
        // fragment back press
        super.onBackPressed();

        // activity animation
        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // binding
        this.binding = PhotosOfMealChooseMealBinding.inflate(getLayoutInflater());
        // Binding must exist before setupActivity and before any throbber or fragment-container
        // access.
        setContentView(binding.getRoot());

        // setup toolbar
        setupActivity(getString(R.string.take_a_photo_of_your_meal));

        // view model
        mViewModel = new ViewModelProvider(this, new AllFlavorsViewModelFactory(this))
                .get(MealPhotoViewModel.class);

        // if intent had extra, then set it here
        if (mealIndex != null && savedInstanceState == null) {
            // Set on first creation only. After recreation the view model keeps the meal the user
            // chose.
            mViewModel.setSelectedMealIndex(mealIndex);
        }

        // backfill date
        if (backFillDate != null) {
            mViewModel.setBackFillDate(backFillDate);
        }

        // first fragment
        if (savedInstanceState == null) {
            // Only on first creation; after recreation the fragment manager restores the current
            // fragment, and adding another would stack a duplicate.
            MealPhotoChooseMealFragment chooseMealFragment = new MealPhotoChooseMealFragment();
            getSupportFragmentManager().beginTransaction()
                                       .add(R.id.fragment_container, chooseMealFragment)
                                       .commit();
        }

        // photo handler
        mMealPhotoHandler = new TakeMealPhotoHandler(this, new TakeMealPhotoHandler.OnPhotoReadyListener() {
            // Stores the photo in the view model first, because the dialog and upload steps read
            // it from there.
            @Override
            public void onPhotoReady(Uri uri, Date timestamp) {

                // save in view model
                mViewModel.setPhotoUri(uri);
                mViewModel.setPhotoDate(timestamp);

                // if any meals on date have matching name, then ask user to verify whether
                // this photo is associated with one of those meals
                List<Meal> meals = getMealsOnDateWithName(timestamp, mViewModel.getSelectedMealName());
                // No same-named meal on that day means no question to ask, so the flow goes
                // straight on without an association.
                if (meals.isEmpty()) {
                    mViewModel.setAssociatedMealId(null);
                    onPhotoUploadDataSet();
                } else {
                    showAddToLogDialog(meals);
                }
            }

            // Left empty, so no step changes when no valid photo is found.
            @Override
            public void onValidPhotoNotFound() {
            }
        });
        // Registered so the handler receives this activity's lifecycle events.
        getLifecycle().addObserver(mMealPhotoHandler);
        if (backFillDate != null) {
            mMealPhotoHandler.restrictExistingPhotoToDate(backFillDate);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        mMealPhotoHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void popFragment() {
        // Returns to the previous step without the animation or finish logic of onBackPressed.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void switchAfterIntentions() {
        // exit the activity
        finishActivity(true);
    }

    @Override
    public void switchAfterPredictQuantity() {
        // Same routing as the fallback in onPhotoUploadComplete: intentions for linked accounts,
        // otherwise finish with sync.
        if (isLinkedWithAlsana()) {
            switchToChooseIntentions();
        } else {
            finishActivity(true);
        }
    }

    @Override
    public void switchAfterSkipPredictions() {
        if (isLinkedWithAlsana()) {
            switchToChooseIntentions();
        } else {
            finishActivity(true);
        }
    }

    public void switchToChooseIntentions() {
        if (isBadStateForFragmentTransaction()) {
            RRAnalytics.event(screenName(), "SwitchToChooseIntentions", "FailedDueToFinish", "ddiwo212");
            return;
        }

        // create fragment
        ChooseIntentionsFragment fragment = new ChooseIntentionsFragment();

        // add
        getSupportFragmentManager().beginTransaction()
                                   .setCustomAnimations(
                                           R.anim.slide_in_right, R.anim.slide_out_left,
                                           R.anim.slide_in_left, R.anim.slide_out_right)
                                   .replace(R.id.fragment_container, fragment)
                                   .addToBackStack(null)
                                   .commit();
    }

    @Override
    public void switchToExchange() {
        if (isBadStateForFragmentTransaction()) {
            RRAnalytics.event(screenName(), "SwitchToExchange", "FailedDueToFinish", "sahc0The");
            return;
        }

        // create fragment
        MealPhotoExchangeFragment fragment = new MealPhotoExchangeFragment();

        // add
        getSupportFragmentManager().beginTransaction()
                                   .setCustomAnimations(
                                           R.anim.slide_in_right, R.anim.slide_out_left,
                                           R.anim.slide_in_left, R.anim.slide_out_right)
                                   .replace(R.id.fragment_container, fragment)
                                   .addToBackStack(null)
                                   .commit();
    }

    @Override
    public void switchToPredictQuantity() {
        if (isBadStateForFragmentTransaction()) {
            RRAnalytics.event(screenName(), "SwitchToPredictQuantity", "FailedDueToFinish", "mah1Ahch");
            return;
        }

        // if no predictions, then skip
        if (mViewModel.getSelectedPredictions().isEmpty()) {
            switchAfterPredictQuantity();
            return;
        }

        // create fragment
        PredictQuantityFragment fragment = new PredictQuantityFragment();

        // add
        getSupportFragmentManager().beginTransaction()
                                   .setCustomAnimations(
                                           R.anim.slide_in_right, R.anim.slide_out_left,
                                           R.anim.slide_in_left, R.anim.slide_out_right)
                                   .replace(R.id.fragment_container, fragment)
                                   .addToBackStack(null)
                                   .commit();
    }

    @Override
    public void switchToSelectIntentions() {
        if (isBadStateForFragmentTransaction()) {
            RRAnalytics.event(screenName(), "SwitchToSelectIntentions", "FailedDueToFinish", "ka021ksa");
            return;
        }

        // create fragment
        SelectionIntentionFragment fragment = new SelectionIntentionFragment();

        // add
        getSupportFragmentManager().beginTransaction()
                                   .setCustomAnimations(
                                           R.anim.slide_in_right, R.anim.slide_out_left,
                                           R.anim.slide_in_left, R.anim.slide_out_right)
                                   .replace(R.id.fragment_container, fragment)
                                   .addToBackStack(null)
                                   .commit();
    }

    @Override
    public void takePhoto() {
        // Delegated to the handler; the result arrives later through onPhotoReady.
        mMealPhotoHandler.takePhoto();
    }

    @Override
    public void uploadPhoto() {
        // Fragments that finish the hunger step call this to start compression and upload.
        compressAndUploadPhoto();
    }

}

/*
 * Hosts the anxiety-exposure screens. It shows the practice screen when the optional
 * "show_practice" extra is true and the exposure list otherwise, and opens add, edit, plan and
 * record dialogs when asked through ExposuresEventListener. Each request creates a new
 * ExposuresParentDialogFragment, given the dialog type and, when present, the exposure. When a
 * dialog closes in practice mode, the activity finishes unless that dialog was opened by
 * addSituation, which is tracked in mIsAdd.
 */
package com.teldatia.anxietyexposures;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.binding.InjectExtra;
import com.teldatia.jsonmapped.anxietyexposures.AnxietyExposure;

public class AnxietyExposuresActivity extends RRNoDrawActivity implements ExposuresEventListener, DialogInterface.OnDismissListener {
    /**
     * Defaults to false when the extra is absent; it is unboxed in onCreate and onDismiss.
     */
    @InjectExtra(value = "show_practice", optional = true)
    private Boolean showPractice = false;

    /**
     * Set only by addSituation and cleared on every dialog dismissal.
     */
    private boolean mIsAdd = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Practice mode uses the layout without navigation.
        setContentView(showPractice ? R.layout.activity_fragment : R.layout.activity_fragment_with_nav);
        setupActivity(getString(R.string.my_anxiety_exposures));

        if (showPractice) {
            showPracticeFragment();
        } else {
            showListFragment();
        }
    }

    private void showDialogFragment(ExposuresDialogType dialogType, String tag, AnxietyExposure exposureOrNull) {
        Bundle args = new Bundle();
        // The type travels as an int; the exposure is added only when non-null, matching the
        // containsKey check in the add/edit fragment.
        args.putInt("dialog_type", dialogType.getInt());
        if (exposureOrNull != null) {
            args.putParcelable("anxiety_exposure_arg", exposureOrNull);
        }

        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        ExposuresParentDialogFragment frag = new ExposuresParentDialogFragment();
        frag.setArguments(args);
        // show commits the transaction itself, under the given tag.
        frag.show(t, tag);
    }

    private void showListFragment() {
        MyExposuresListFragment frag = new MyExposuresListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, frag).commit();
    }

    private void showPracticeFragment() {
        ExposurePracticeFragment frag = new ExposurePracticeFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, frag).commit();
    }

    @Override
    public void addSituation() {
        mIsAdd = true;
        showDialogFragment(ExposuresDialogType.ADD_OR_EDIT, "add", null);
    }

    @Override
    public void edit(AnxietyExposure anxietyExposure) {
        showDialogFragment(ExposuresDialogType.ADD_OR_EDIT, "edit", anxietyExposure);
    }

    @Override
    public void plan(AnxietyExposure anxietyExposure) {
        showDialogFragment(ExposuresDialogType.PLAN_EXPOSURE, "plan", anxietyExposure);
    }

    @Override
    public void recordLearnings(AnxietyExposure anxietyExposure) {
        showDialogFragment(ExposuresDialogType.RECORD_LEARNINGS, "record", anxietyExposure);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // In practice mode, dismissing a plan dialog finishes the activity, while dismissing an
        // add dialog keeps it open and resets the flag.
        if (showPractice && !mIsAdd) {
            finish();
        }

        mIsAdd = false;
    }
}

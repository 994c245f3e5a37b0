/*
 * Shows the patient's uncompleted homework assignments and hands the chosen one back to the
 * activity that started this screen. onCreate hides the info text and list, then
 * getHomeworkAssignmentsData fetches the assignments while a throbber shows. A failure offers a
 * retry that repeats the fetch; a success stores the model, prepares it and calls setupList.
 * Tapping a row returns RESULT_OK with that row's homework type id and closes the screen.
 */
package com.teldatia.homework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.RRNoDrawActivity;
import com.teldatia.databinding.ActivityUncompletedHomeworkAssignmentsBinding;
import com.teldatia.logs.modelview.PatientHomeworkAssignmentsModel;
import com.teldatia.logs.modelview.PatientHomeworkAssignmentsModel.PatientAssignableHomework;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.KeyboardUtil;
import com.teldatia.util.MultilineToast;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.OnSingleItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class UncompletedHomeworkAssignments extends RRNoDrawActivity {
    /**
     * Created in onCreate before the first fetch, so the request callbacks can reach the throbber,
     * info text and list through it.
     */
    ActivityUncompletedHomeworkAssignmentsBinding binding;
    /**
     * Null until the first successful fetch; setupList and the row click handler only run after
     * the success callback has set it.
     */
    private PatientHomeworkAssignmentsModel mHomeworkAssignmentsModel;

    /**
     * Last info toast shown by any row, kept so that a new tap can cancel it instead of letting
     * toasts queue up one after another.
     */
    Toast mToast;

    private void getHomeworkAssignmentsData() {
        binding.throbber.throbber.setVisibility(View.VISIBLE);

        new SAHTTPRequest<>("get_homework_assignments", null, new SAHTTPDelegate<PatientHomeworkAssignmentsModel>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> errorDictionary) {
                binding.throbber.throbber.setVisibility(View.GONE);

                // The retry handler calls this method again, so each retry starts a fresh request
                // with the throbber shown.
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        getHomeworkAssignmentsData();
                    }
                });
            }

            @Override
            public void requestSuccess(PatientHomeworkAssignmentsModel result, int statusCode) {
                binding.throbber.throbber.setVisibility(View.GONE);
                mHomeworkAssignmentsModel = result;

                // setup must run before setupList, because setupList reads screenData from the
                // prepared model.
                mHomeworkAssignmentsModel.setup();

                setupList();
            }
        }, 0, PatientHomeworkAssignmentsModel.class, app);
    }

    private void setupList() {
        binding.infoText.setVisibility(View.VISIBLE);
        binding.infoText.setText(mHomeworkAssignmentsModel.screenData.topText);

        binding.listView.setVisibility(View.VISIBLE);
        UncompletedHomeworkAssignments.Adapter adapter = new UncompletedHomeworkAssignments.Adapter(UncompletedHomeworkAssignments.this, mHomeworkAssignmentsModel.screenData.assignableHomeworksNotCompleted());
        binding.listView.setAdapter(adapter);

        binding.listView.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes a fresh call to assignableHomeworksNotCompleted, so that
                // call must return the same items in the same order as the list handed to the
                // adapter.
                PatientAssignableHomework homework = mHomeworkAssignmentsModel.screenData.assignableHomeworksNotCompleted().get(position);

                // The caller receives the homework type id under the navigate_to_homework_of_type
                // extra together with RESULT_OK.
                Intent output = new Intent();
                output.putExtra("navigate_to_homework_of_type", homework.typeId);
                UncompletedHomeworkAssignments.this.setResult(Activity.RESULT_OK, output);
                UncompletedHomeworkAssignments.this.finish();
                UncompletedHomeworkAssignments.this.transitionNone();
            }
        });
    }

    private class Adapter extends ArrayAdapter<PatientAssignableHomework> {
        private final Context context;
        private final ArrayList<PatientAssignableHomework> entries;

        public Adapter(Context context, ArrayList<PatientAssignableHomework> entries) {
            super(context, R.layout.questionnaires, entries);
            this.context = context;
            this.entries = entries;
        }

        @Override
        public @NotNull
        View getView(int position, View convertView, @NotNull ViewGroup parent) {
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final PatientAssignableHomework homework = entries.get(position);

            // A recycled row is reused as it is; only a null convertView gets a newly inflated
            // homework_list_entry layout.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.homework_list_entry, parent, false);
            }

            TextView titleLabel = convertView.findViewById(R.id.titleLabel);
            TextView subTitleLabel = convertView.findViewById(R.id.subtitleLabel);
            TextView requestedByPhysicianLabel = convertView.findViewById(R.id.requestedByPhysicianLabel);
            TextView timeLabel = convertView.findViewById(R.id.timeLabel);
            ImageView infoButton = convertView.findViewById(R.id.infoButton);
            // The listener is set on every bind because a recycled row still holds the listener
            // for the homework it showed before, which would show that row's info text.
            infoButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    KeyboardUtil.hideKeyboard(getContext(), v);
                    // Cancelling the previous toast means rapid taps on different rows show only
                    // the newest info text.
                    if (mToast != null) mToast.cancel();
                    mToast = MultilineToast.makeText(getContext(), homework.infoText, Toast.LENGTH_LONG);
                    mToast.show();
                }
            });

            titleLabel.setText(homework.title);
            subTitleLabel.setText(homework.subTitle);
            requestedByPhysicianLabel.setText(homework.requestedByString(context));
            timeLabel.setText(homework.estimatedCompletionTimeText);

            return convertView;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        transitionPopVertical();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityUncompletedHomeworkAssignmentsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity(getString(R.string.homework));

        // Both stay hidden until setupList reveals them after a successful fetch, so only the
        // throbber shows while loading.
        binding.infoText.setVisibility(View.GONE);
        binding.listView.setVisibility(View.GONE);

        getHomeworkAssignmentsData();
    }
}

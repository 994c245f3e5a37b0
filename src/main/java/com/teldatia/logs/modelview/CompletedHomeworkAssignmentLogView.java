/*
 * Read-only detail screen for a completed homework assignment: no delete endpoint, no editing. On
 * create it fetches the homework assignments from the server and, when one matches the log's
 * assignment type, sets its subtitle as the log's info text and rebuilds the sections.
 */
package com.teldatia.logs.modelview;

import android.os.Bundle;
import android.view.View;

import com.teldatia.db.CompletedHomeworkAssignment;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import java.util.HashMap;

public class CompletedHomeworkAssignmentLogView extends BaseModelViewActivity<CompletedHomeworkAssignment> {

    private PatientHomeworkAssignmentsModel mHomeworkAssignmentsModel;

    protected String getActivityTitle() {
        return "Homework";
    }

    protected void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));
    }

    protected String getHeaderText() {
        return String.format("%s - %s", getDateStr(), BaseModelViewActivity.getTimeFormatter().format(getBaseModel().localtime()));
    }

    protected String getDeleteEndpoint() {
        return null;
    }

    protected boolean canEdit() {
        return false;
    }

    /**
     * Does nothing, because canEdit returns false.
     */
    protected void edit() {
    }

    private void getHomeworkAssignmentsData() {
        // The throbber is hidden again on both success and failure.
        binding.throbber.throbber.setVisibility(View.VISIBLE);
        // The request sends no post data.
        new SAHTTPRequest<>("get_homework_assignments", null, new SAHTTPDelegate<PatientHomeworkAssignmentsModel>() {

            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int statusCode, HashMap<String, Object> extraData) {
                binding.throbber.throbber.setVisibility(View.GONE);
            }

            @Override
            public void requestSuccess(PatientHomeworkAssignmentsModel resModel, int statusCode) {
                binding.throbber.throbber.setVisibility(View.GONE);
                mHomeworkAssignmentsModel = resModel;
                // setup runs before setupExtraStuff performs lookups on the model.
                mHomeworkAssignmentsModel.setup();
                // perform any setup that needs to happen after http request finishes
                setupExtraStuff();
            }

        }, 0, PatientHomeworkAssignmentsModel.class, app);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // get homework assignments
        getHomeworkAssignmentsData();
    }

    /**
     * Once the server responds, shows the matching assignment's subtitle as info text.
     */
    private void setupExtraStuff() {
        if (mHomeworkAssignmentsModel == null || mHomeworkAssignmentsModel.screenData == null || mHomeworkAssignmentsModel.screenData.assignableHomeworks == null) {
            return;
        }
        // Null when no assignable homework matches the type; the sections then stay as they are.
        PatientHomeworkAssignmentsModel.PatientAssignableHomework homework = mHomeworkAssignmentsModel.assignableForType(getBaseModel().assignmentType());
        if (homework != null) {
            getBaseModel().setAssignmentInfoText(homework.subTitle);
            // Needed because the sections were built before the response arrived.
            reloadSections();
        }
    }

}

/*
 * Specializes the shared log-entry view model for dysfunctional-thought logs. It supplies the
 * model type, a factory for a new database-backed log, and the endpoint and response-field names
 * the base class uses to save a log. It also holds the feelings the user has chosen as observable
 * state that the entry screens share.
 */
package com.teldatia.dysfunctionalthought;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.teldatia.Application;
import com.teldatia.db.BaseModel;
import com.teldatia.db.DysfunctionalThoughtLog;
import com.teldatia.feelings.Feeling;
import com.teldatia.logentry.BaseLogEntryViewModel;

import java.util.ArrayList;
import java.util.Date;

public class DysfunctionalLogEntryViewModel extends BaseLogEntryViewModel<DysfunctionalThoughtLog> {

    /**
     * Starts as an empty list rather than null, so getSelectedFeelingsValue returns a list until
     * setSelectedFeelings replaces it with whatever the caller passes.
     */
    private MutableLiveData<ArrayList<Feeling>> mSelectedFeelingsData = new MutableLiveData<>(new ArrayList<Feeling>());

    public DysfunctionalLogEntryViewModel(Application app) {
        super(app);
    }

    public DysfunctionalLogEntryViewModel(Application app, SavedStateHandle savedStateHandle) {
        super(app, savedStateHandle);
    }

    @Override
    protected BaseModel.ModelType getModelType() {
        return BaseModel.ModelType.DYSFUNCTIONAL_THOUGHT_LOG;
    }

    public LiveData<ArrayList<Feeling>> getSelectedFeelings() {
        return mSelectedFeelingsData;
    }

    /**
     * Gives a synchronous snapshot for callers that need the list once, such as building fragment
     * arguments, instead of observing it.
     */
    public ArrayList<Feeling> getSelectedFeelingsValue() {
        return mSelectedFeelingsData.getValue();
    }

    public void setSelectedFeelings(ArrayList<Feeling> feelings) {
        // LiveData's setValue must run on the main thread, and observers receive the same list
        // instance passed in.
        this.mSelectedFeelingsData.setValue(feelings);
    }

    @Override
    protected DysfunctionalThoughtLog createNewLog() {
        // A fresh local id is taken from the app database before construction, and the log is
        // created with the app's database crypto key, that id, this model's type code and the
        // current time.
        int localrrId = BaseModel.newLocalrrId(this.getApp().db());
        int localType = this.getModelType().intValue();
        return new DysfunctionalThoughtLog(this.getApp().db(), this.getApp().dbCryptoKey(), localrrId, localType, new Date());
    }

    @Override
    protected String addLogEndpoint() {
        return "add_dysfunctional_thought_log";
    }

    @Override
    protected String logIdResponseName() {
        return "dysfunctional_thought_log_id";
    }

}

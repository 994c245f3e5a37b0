/*
 * Holds the state for picking interpersonal relationships: a server-fetched relationship list
 * exposed as LiveData, a list of generic relationship labels built from string resources, and the
 * user's current selections. The first getRelationships call creates the LiveData and then asks
 * for the fetch, whose delegate writes the list before setting a success RequestState, or sets a
 * failure state alone. setSelectedRelationships replaces both selection lists and raises the
 * updated event with true, and clearRelationshipsUpdatedEvent resets it to false.
 */
package com.teldatia.relationships;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.teldatia.Application;
import com.teldatia.R;
import com.teldatia.jsonmapped.relationships.InterpersonalRelationshipsResponse;
import com.teldatia.jsonmapped.relationships.Relationship;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.viewmodel.BaseViewModel;
import com.teldatia.viewmodel.RequestState;

import java.util.ArrayList;
import java.util.HashMap;

public class RelationshipsViewModel extends BaseViewModel {

    /**
     * Created eagerly, unlike the data holder, so observers can subscribe to the request state
     * before getRelationships is called.
     */
    private final MutableLiveData<RequestState> mGetRelationshipsRequestState = new MutableLiveData<>();
    /**
     * Stays null until the first getRelationships call, and that null check is what limits
     * fetching to one request per view model.
     */
    private MutableLiveData<ArrayList<Relationship>> mRelationshipsData;
    private ArrayList<String> mGenericRelationshipOptions;
    private ArrayList<Relationship> mSelectedRelationships = new ArrayList<>();
    private ArrayList<String> mSelectedGenericRelationships = new ArrayList<>();
    private MutableLiveData<Boolean> mRelationshipsUpdatedEvent = new MutableLiveData<>();

    public RelationshipsViewModel(Application application) {
        super(application);
    }

    public RelationshipsViewModel(Application application, SavedStateHandle handle) {
        super(application, handle);
    }

    /**
     * The delegate writes into mRelationshipsData, so this must only run after that field is
     * assigned, as getRelationships does. The resource id passed is 0.
     */
    private void fetchRelationships() {
        new SAHTTPRequest<InterpersonalRelationshipsResponse>(
                "recovery_path/get_interpersonal_relationships",
                null,
                new SAHTTPDelegate<InterpersonalRelationshipsResponse>() {
                    @Override
                    public void requestFailed(FailureType type, String message, int resourceId, HashMap<String, Object> extraInfo) {
                        // On failure the relationships LiveData is left untouched, so observers
                        // keep any earlier value and only the state changes.
                        mGetRelationshipsRequestState.setValue(RequestState.failure(type, message, extraInfo));
                    }

                    @Override
                    public void requestSuccess(InterpersonalRelationshipsResponse responseObjectGET, int resourceId) {
                        // The list is published before the success state, so an observer reacting
                        // to success can already read the data.
                        mRelationshipsData.setValue(responseObjectGET.relationships);
                        mGetRelationshipsRequestState.setValue(RequestState.success());
                    }
                },
                0,
                InterpersonalRelationshipsResponse.class,
                getApp()
        );
    }

    /**
     * Resets the event after it is handled, so a later observer does not see the earlier true
     * again.
     */
    public void clearRelationshipsUpdatedEvent() {
        mRelationshipsUpdatedEvent.setValue(false);
    }

    /**
     * Built once and cached. The insertion order of the 19 labels is the order callers get, and
     * callers share and can change this same list.
     */
    public ArrayList<String> getGenericRelationshipOptions() {
        if (mGenericRelationshipOptions == null) {
            mGenericRelationshipOptions = new ArrayList<>();
            mGenericRelationshipOptions.add(getString(R.string.who_with_partner));
            mGenericRelationshipOptions.add(getString(R.string.who_with_spouse));
            mGenericRelationshipOptions.add(getString(R.string.who_with_parents));
            mGenericRelationshipOptions.add(getString(R.string.who_with_sibling));
            mGenericRelationshipOptions.add(getString(R.string.who_with_siblings));
            mGenericRelationshipOptions.add(getString(R.string.who_with_child));
            mGenericRelationshipOptions.add(getString(R.string.who_with_children));
            mGenericRelationshipOptions.add(getString(R.string.who_with_relative));
            mGenericRelationshipOptions.add(getString(R.string.who_with_relatives));
            mGenericRelationshipOptions.add(getString(R.string.who_with_co_worker));
            mGenericRelationshipOptions.add(getString(R.string.who_with_co_workers));
            mGenericRelationshipOptions.add(getString(R.string.boss));
            mGenericRelationshipOptions.add(getString(R.string.collegue));
            mGenericRelationshipOptions.add(getString(R.string.collegues));
            mGenericRelationshipOptions.add(getString(R.string.stranger));
            mGenericRelationshipOptions.add(getString(R.string.strangers));
            mGenericRelationshipOptions.add(getString(R.string.acquaintance));
            mGenericRelationshipOptions.add(getString(R.string.acquaintances));
            mGenericRelationshipOptions.add(getString(R.string.other));
        }
        return mGenericRelationshipOptions;
    }

    /**
     * Later calls return the same LiveData without fetching again, even if the earlier fetch
     * failed.
     */
    public LiveData<ArrayList<Relationship>> getRelationships() {
        if (mRelationshipsData == null) {
            mRelationshipsData = new MutableLiveData<>();

            fetchRelationships();
        }

        return mRelationshipsData;
    }

    public LiveData<RequestState> getRelationshipsRequestState() { return mGetRelationshipsRequestState; }

    public LiveData<Boolean> getRelationshipsUpdatedEvent() {
        return mRelationshipsUpdatedEvent;
    }

    /**
     * Returns the held list itself, so a caller's changes to it change this view model's
     * selection.
     */
    public ArrayList<String> getSelectedGenericRelationships() {
        return mSelectedGenericRelationships;
    }

    public ArrayList<Relationship> getSelectedRelationships() {
        return mSelectedRelationships;
    }

    /**
     * Keeps the caller's list objects as they are, without copying them, then sets the event to
     * true so observers learn of the new selection.
     */
    public void setSelectedRelationships(ArrayList<Relationship> relationships, ArrayList<String> genericRelationships) {
        mSelectedRelationships = relationships;
        mSelectedGenericRelationships = genericRelationships;
        mRelationshipsUpdatedEvent.setValue(true);
    }
}

/*
 * Serves the milestone screens by calling the server's "milestones/..." endpoints and exposing the
 * results as LiveData. Read calls either start a load once and cache the holder (library, screener
 * definition, suggested lists) or reload when the cached holder has been dropped or its last load
 * failed (getMilestones). Most write calls return a fresh RequestState holder per call, and on
 * success they null out milestonesResponseLiveData so the next getMilestones() fetches again. Some
 * write responses also push updated lists into the shared completed and uncompleted LiveData. All
 * callbacks call setValue, so the results are delivered on whatever thread the request delegate
 * runs on.
 */
package com.teldatia.milestones;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teldatia.Application;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.ScreenerResponse;
import com.teldatia.jsonmapped.milestones.CompletedMilestone;
import com.teldatia.jsonmapped.milestones.CompletedMilestonesResponse;
import com.teldatia.jsonmapped.milestones.GetNotesResponse;
import com.teldatia.jsonmapped.milestones.LibraryCategory;
import com.teldatia.jsonmapped.milestones.LibraryResponse;
import com.teldatia.jsonmapped.milestones.Milestone;
import com.teldatia.jsonmapped.milestones.MilestonesResponse;
import com.teldatia.jsonmapped.milestones.Note;
import com.teldatia.jsonmapped.milestones.SuggestedCompletedMilestonesResponse;
import com.teldatia.jsonmapped.milestones.SuggestedUncompletedMilestonesResponse;
import com.teldatia.jsonmapped.milestones.UncompletedMilestone;
import com.teldatia.jsonmapped.milestones.UncompletedMilestonesResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.DateHelper;
import com.teldatia.viewmodel.BaseViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

/**
 * Owns all of its LiveData holders, so views that observe them keep receiving updates for the
 * lifetime of the ViewModel.
 */
public class MilestonesViewModel extends BaseViewModel {
  private static final String TAG = "MilestonesViewModel";

  /**
   * A null value means the next getMilestones() call must create a new holder and load; mutation
   * callbacks set it to null to invalidate the cache.
   */
  private MutableLiveData<MilestonesResponse> milestonesResponseLiveData;
  /**
   * Its value stays null until the first load answers, and getMilestones() reads that as "load
   * still running". Each later success or failure overwrites the previous value.
   */
  private MutableLiveData<RequestState> getMilestonesRequestState = new MutableLiveData<>();

  /**
   * Created lazily on the first getMilestonesScreenerDef() call and never reset, so the definition
   * is fetched at most once per ViewModel.
   */
  private MutableLiveData<ScreenerResponse> milestonesScreenerDef;
  private MutableLiveData<RequestState> getMilestonesScreenerDefRequestState = new MutableLiveData<>();

  /**
   * Lazily created by getSuggestedCompletedMilestones(); on success it receives either the
   * server's list or an empty list, never null.
   */
  private MutableLiveData<ArrayList<Milestone>> suggestedCompletedMilestonesLiveData;
  private MutableLiveData<RequestState> getSuggestedCompletedMilestonesRequestState = new MutableLiveData<>();

  /**
   * Filled both from a full milestones load and from the bulkSetCompletedMilestones response;
   * reading it through getCompletedMilestones() never starts a load.
   */
  private MutableLiveData<ArrayList<CompletedMilestone>> completedMilestonesLiveData = new MutableLiveData<>();
  /**
   * The milestones ticked in the wizard, filled only through setLocalCompletedMilestones; the bulk
   * step's Next sends them as completed with the setup milestone.
   */
  private MutableLiveData<ArrayList<CompletedMilestone>> localCompletedMilestonesLiveData = new MutableLiveData<>();

  /**
   * Lazily created by getSuggestedUncompletedMilestones(); like the completed variant, it gets an
   * empty list when the response or its list is null.
   */
  private MutableLiveData<ArrayList<Milestone>> suggestedUncompletedMilestonesLiveData;
  private MutableLiveData<RequestState> getSuggestedUncompletedMilestonesRequestState = new MutableLiveData<>();

  /**
   * Shared target for every response that carries an uncompleted list: the full load, add, bulk
   * set, save and delete all overwrite it with the server's latest list.
   */
  private MutableLiveData<ArrayList<UncompletedMilestone>> uncompletedMilestonesLiveData = new MutableLiveData<>();

  /**
   * Created once by getMilestonesLibrary(); success writes the categories here, while failure only
   * touches loadLibraryRequestState.
   */
  private MutableLiveData<ArrayList<LibraryCategory>> libraryCategoryMutableLiveData;
  /**
   * Only the failure callback writes this; a successful library load leaves its value unchanged.
   */
  private MutableLiveData<RequestState> loadLibraryRequestState = new MutableLiveData<>();

  /**
   * Shared by both note-fetch methods and written only when a fetch fails, so it holds the failure
   * of whichever fetch failed most recently.
   */
  private MutableLiveData<RequestState> getNotesRequestState = new MutableLiveData<>();

  public MilestonesViewModel(Application context) {
    super(context);
  }

  /**
   * Fetches the full milestone data into the holder that getMilestones() just created. It also
   * fans the completed and uncompleted lists out into their own LiveData, so screens observing
   * only one list see it refresh too.
   */
  private void loadMilestones() {
    // Captured so the success callback can tell whether the field still points at the holder this
    // load was started for.
    final MutableLiveData<MilestonesResponse> requestedLiveData = milestonesResponseLiveData;
    // The request object is not kept; results come back only through the delegate callbacks.
    SAHTTPRequest<MilestonesResponse> recentActionsHTTPRequest = new SAHTTPRequest<>(
        "milestones/get_milestones", null, new SAHTTPDelegate<MilestonesResponse>() {
          @Override
          public void requestFailed(FailureType failureType, String url, int statusCode, HashMap<String, Object> errorResponse) {
            // Only the state is updated; the holder stays in the field with no value, and because
            // the state is now not successful, the next getMilestones() replaces the holder and
            // reloads.
            getMilestonesRequestState.setValue(new RequestState(failureType));
          }

          @Override
          public void requestSuccess(MilestonesResponse myResponse, int statusCode) {
            // The cached response was dropped or replaced while this request was running
            if (milestonesResponseLiveData != requestedLiveData) {
              // A mutation that succeeded while this load was running set the field to null, and a
              // later getMilestones() call may have replaced it with a new holder. The response is
              // thrown away; when no newer load is running the state is reported as failed so
              // nothing treats it as current, and the next getMilestones() call loads again.
              if (milestonesResponseLiveData == null) {
                getMilestonesRequestState.setValue(RequestState.failed());
              }
              return;
            }

            // The state is set before the data, so an observer of the state that reacts to success
            // may run before the new response is in the holder.
            getMilestonesRequestState.setValue(RequestState.success());

            milestonesResponseLiveData.setValue(myResponse);
            // Guards against a null response body; in that case the completed and uncompleted
            // lists keep their previous values.
            if (milestonesResponseLiveData.getValue() != null) {
              completedMilestonesLiveData.setValue(milestonesResponseLiveData.getValue().completedMilestones);
              uncompletedMilestonesLiveData.setValue(milestonesResponseLiveData.getValue().uncompletedMilestones);
            }
        }
    }, 0, MilestonesResponse.class, getApp());

  }

  /**
   * Loads the library categories once into the holder created by getMilestonesLibrary(); nothing
   * here resets the holder, so the library is not refetched.
   */
  private void loadMilestonesLibrary() {
    SAHTTPRequest<LibraryResponse> loadLibraryRequest = new SAHTTPRequest<>("milestones/milestone_library", null, new SAHTTPDelegate<LibraryResponse>() {
      @Override
      public void requestFailed(FailureType failureType, String url, int statusCode, HashMap<String, Object> errorResponse) {
        loadLibraryRequestState.setValue(new RequestState(failureType));
      }

      @Override
      public void requestSuccess(LibraryResponse myResponse, int statusCode) {
        // The categories go straight into the holder without a success state being recorded.
        libraryCategoryMutableLiveData.setValue(myResponse.categories);
      }
    }, 0, LibraryResponse.class, getApp());
  }

  /**
   * Loads the screener definition into the lazily created holder and reports success or failure
   * through its own state LiveData.
   */
  private void loadMilestonesScreenerDef() {
    SAHTTPRequest<ScreenerResponse> recentActionsHTTPRequest = new SAHTTPRequest<>(
        "milestones/get_milestones_screener_def", null, new SAHTTPDelegate<ScreenerResponse>() {
      @Override
      public void requestFailed(FailureType failureType, String url, int statusCode, HashMap<String, Object> errorResponse) {
        getMilestonesScreenerDefRequestState.setValue(new RequestState(failureType));
      }

      @Override
      public void requestSuccess(ScreenerResponse myResponse, int statusCode) {
        getMilestonesScreenerDefRequestState.setValue(RequestState.success());
        milestonesScreenerDef.setValue(myResponse);
      }
    }, 0, ScreenerResponse.class, getApp());
  }

  /**
   * Fetches suggested completed milestones. A missing response or list is turned into an empty
   * list, so observers always get a non-null list after success.
   */
  private void loadSuggestedCompletedMilestones() {
    SAHTTPRequest<SuggestedCompletedMilestonesResponse> suggestedMilestonesRequest = new SAHTTPRequest<>(
        "milestones/get_suggested_completed_milestones", null, new SAHTTPDelegate<SuggestedCompletedMilestonesResponse>() {
      @Override
      public void requestFailed(FailureType failureType, String url, int statusCode, HashMap<String, Object> errorResponse) {
        getSuggestedCompletedMilestonesRequestState.setValue(new RequestState(failureType));
      }

      @Override
      public void requestSuccess(SuggestedCompletedMilestonesResponse myResponse, int statusCode) {
        // Success is reported even when the list has to be replaced with the empty default below.
        getSuggestedCompletedMilestonesRequestState.setValue(RequestState.success());

        if (myResponse != null && myResponse.suggestedCompletedMilestones != null) {
          suggestedCompletedMilestonesLiveData.setValue(myResponse.suggestedCompletedMilestones);
        } else {
          // At this exception, we couldn't retrieve suggested completed milestones. We default to an empty list
          suggestedCompletedMilestonesLiveData.setValue(new ArrayList<Milestone>());
        }
      }
    }, 0, SuggestedCompletedMilestonesResponse.class, getApp());
  }

  /**
   * Same flow as loadSuggestedCompletedMilestones, but for the uncompleted suggestions and their
   * own state LiveData.
   */
  private void loadSuggestedUncompletedMilestones() {
    SAHTTPRequest<SuggestedUncompletedMilestonesResponse> suggestedMilestonesRequest = new SAHTTPRequest<>(
        "milestones/get_suggested_uncompleted_milestones", null, new SAHTTPDelegate<SuggestedUncompletedMilestonesResponse>() {
      @Override
      public void requestFailed(FailureType failureType, String url, int statusCode, HashMap<String, Object> errorResponse) {
        getSuggestedUncompletedMilestonesRequestState.setValue(new RequestState(failureType));
      }

      @Override
      public void requestSuccess(SuggestedUncompletedMilestonesResponse myResponse, int statusCode) {
        getSuggestedUncompletedMilestonesRequestState.setValue(RequestState.success());
        if (myResponse != null && myResponse.suggestedUncompletedMilestones != null) {
          suggestedUncompletedMilestonesLiveData.setValue(myResponse.suggestedUncompletedMilestones);
        } else {
          // At this exception, we couldn't retrieve suggested uncompleted milestones. We default to an empty list
          suggestedUncompletedMilestonesLiveData.setValue(new ArrayList<Milestone>());
        }
      }
    }, 0, SuggestedUncompletedMilestonesResponse.class, getApp());
  }

  /**
   * Runs on the caller's thread before any request is built, so a milestone without a completed
   * date aborts the whole bulk save with an IllegalStateException and nothing is sent. An empty
   * list passes, and a null list throws NullPointerException when the loop starts.
   */
  private void validateCompletedMilestones(ArrayList<CompletedMilestone> completedMilestones) {
    for (CompletedMilestone completedMilestone : completedMilestones) {
      if (completedMilestone.completedLocalDate == null) {
        throw new IllegalStateException(
            "Cannot save milestone '" + completedMilestone.name + "' with unset completed date.");
      }
    }
  }

  /**
   * Picks the endpoint from the milestone's isCompleted() flag; the id is sent under
   * "completed_milestone_id" or "uncompleted_milestone_id" accordingly, so a wrong flag targets
   * the other table.
   */
  public <M extends Milestone> LiveData<RequestState> addNewNote(M milestone, String noteText) {
    if (milestone.isCompleted()) {
      return addNewNoteToCompletedMilestone(milestone.milestoneId, noteText);
    } else {
      return addNewNoteToUncompletedMilestone(milestone.milestoneId, noteText);
    }
  }

  /**
   * Posts a note for a completed milestone and returns a holder unique to this call. Its value
   * stays null until the server answers.
   */
  public LiveData<RequestState> addNewNoteToCompletedMilestone(Integer milestoneId, String noteText) {
    final MutableLiveData<RequestState> addNoteRequestState = new MutableLiveData<>();

    ObjectNode addNewNoteRequest = SAMapper.objectMapperInstance().createObjectNode();
    addNewNoteRequest.put("completed_milestone_id", milestoneId);
    addNewNoteRequest.put("text", noteText);
    // The timestamp is taken from the device clock at the moment of the call, not when the server
    // receives it.
    addNewNoteRequest.put("local_time", DateHelper.dateTimeString(new Date()));

    SAHTTPRequest<EmptyResponse> addNewNoteRequestState = new SAHTTPRequest<>("milestones/add_new_note_to_completed_milestone", addNewNoteRequest, new SAHTTPDelegate<EmptyResponse>() {
      @Override
      public void requestFailed(FailureType failureType, String url, int statusCode, HashMap<String, Object> errorResponse) {
        addNoteRequestState.setValue(new RequestState(failureType));
      }

      @Override
      public void requestSuccess(EmptyResponse myResponse, int statusCode) {
        // Drops the cached full response so the next getMilestones() reloads. Observers of the old
        // holder get no new value from this.
        milestonesResponseLiveData = null;
        addNoteRequestState.setValue(RequestState.success());
      }
    }, 0, EmptyResponse.class, getApp());

    return addNoteRequestState;
  }

  /**
   * Mirror of addNewNoteToCompletedMilestone for uncompleted milestones, differing only in the id
   * key and endpoint.
   */
  public LiveData<RequestState> addNewNoteToUncompletedMilestone(Integer milestoneId, String noteText) {
    final MutableLiveData<RequestState> addNoteRequestState = new MutableLiveData<>();

    ObjectNode addNewNoteRequest = SAMapper.objectMapperInstance().createObjectNode();
    addNewNoteRequest.put("uncompleted_milestone_id", milestoneId);
    addNewNoteRequest.put("text", noteText);
    addNewNoteRequest.put("local_time", DateHelper.dateTimeString(new Date()));

    SAHTTPRequest<EmptyResponse> addNewNoteRequestState = new SAHTTPRequest<>("milestones/add_new_note_to_uncompleted_milestone", addNewNoteRequest, new SAHTTPDelegate<EmptyResponse>() {
      @Override
      public void requestFailed(FailureType failureType, String url, int statusCode, HashMap<String, Object> errorResponse) {
        addNoteRequestState.setValue(new RequestState(failureType));
      }

      @Override
      public void requestSuccess(EmptyResponse myResponse, int statusCode) {
        milestonesResponseLiveData = null;
        addNoteRequestState.setValue(RequestState.success());
      }
    }, 0, EmptyResponse.class, getApp());

    return addNoteRequestState;
  }

  /**
   * Serialises the whole milestone with the shared mapper and sends it as the request body. The
   * server's reply holds the full uncompleted list, which replaces the shared uncompleted
   * LiveData.
   */
  public LiveData<RequestState> addNewUncompletedMilestone(UncompletedMilestone newUncompletedMilestone) {
    final MutableLiveData<RequestState> addNewRequestState = new MutableLiveData<>();

    // valueToTree yields an ObjectNode for a bean, so this cast holds as long as
    // UncompletedMilestone serialises to a JSON object.
    ObjectNode milestoneJSONObject = (ObjectNode) SAMapper.objectMapperInstance().valueToTree(newUncompletedMilestone);

    SAHTTPRequest<UncompletedMilestonesResponse> setMilestoneRequestState = new SAHTTPRequest<>(
        "milestones/add_new_uncompleted_milestone", milestoneJSONObject, new SAHTTPDelegate<UncompletedMilestonesResponse>() {
      @Override
      public void requestFailed(FailureType failureType, String url, int statusCode, HashMap<String, Object> errorResponse) {
        addNewRequestState.setValue(new RequestState(failureType));
      }

      @Override
      public void requestSuccess(UncompletedMilestonesResponse myResponse, int statusCode) {
        milestonesResponseLiveData = null;
        // The cache is dropped before the list is pushed, so an observer that calls
        // getMilestones() in reaction to this update starts a fresh load.
        uncompletedMilestonesLiveData.setValue(myResponse.uncompletedMilestones);
        addNewRequestState.setValue(RequestState.success());
      }
    }, 0, UncompletedMilestonesResponse.class, getApp());

    return addNewRequestState;
  }

  /**
   * Validates every completed date first, then sends the whole list wrapped as
   * {"completed_milestones": [...]}. On success the returned list replaces
   * completedMilestonesLiveData.
   */
  public LiveData<RequestState> bulkSetCompletedMilestones(ArrayList<CompletedMilestone> completedMilestones) {
    validateCompletedMilestones(completedMilestones);

    final MutableLiveData<RequestState> saveRequestState = new MutableLiveData<>();

    ObjectMapper oM = SAMapper.objectMapperInstance();

    ObjectNode completeMilestonesMapped = oM.createObjectNode();
    // The list is converted with the same mapper, so its JSON field names follow that mapper's
    // configuration.
    completeMilestonesMapped.put("completed_milestones", oM.valueToTree(completedMilestones));

    SAHTTPRequest<CompletedMilestonesResponse> saveCompletedMilestone = new SAHTTPRequest<>(
        "milestones/bulk_set_completed_milestones", completeMilestonesMapped, new SAHTTPDelegate<CompletedMilestonesResponse>() {
      @Override
      public void requestFailed(FailureType failureType, String url, int statusCode, HashMap<String, Object> errorResponse) {
        saveRequestState.setValue(new RequestState(failureType));
      }

      @Override
      public void requestSuccess(CompletedMilestonesResponse myResponse, int statusCode) {
        milestonesResponseLiveData = null;
        completedMilestonesLiveData.setValue(myResponse.completedMilestones);
        saveRequestState.setValue(RequestState.success());
      }
    }, 0, CompletedMilestonesResponse.class, getApp());

    return saveRequestState;
  }

  /**
   * Same shape as bulkSetCompletedMilestones for the uncompleted list, but with no date validation
   * before sending.
   */
  public LiveData<RequestState> bulkSetUncompletedMilestones(ArrayList<UncompletedMilestone> uncompletedMilestones) {

    final MutableLiveData<RequestState> saveRequestState = new MutableLiveData<>();

    ObjectMapper oM = SAMapper.objectMapperInstance();

    ObjectNode uncompleteMilestonesMapped = oM.createObjectNode();
    uncompleteMilestonesMapped.put("uncompleted_milestones", oM.valueToTree(uncompletedMilestones));

    SAHTTPRequest<UncompletedMilestonesResponse> removeCompletedMilestone = new SAHTTPRequest<>(
        "milestones/bulk_set_uncompleted_milestones", uncompleteMilestonesMapped, new SAHTTPDelegate<UncompletedMilestonesResponse>() {
      @Override
      public void requestFailed(FailureType failureType, String url, int statusCode, HashMap<String, Object> errorResponse) {
        saveRequestState.setValue(new RequestState(failureType));
      }

      @Override
      public void requestSuccess(UncompletedMilestonesResponse myResponse, int statusCode) {
        milestonesResponseLiveData = null;
        uncompletedMilestonesLiveData.setValue(myResponse.uncompletedMilestones);
        saveRequestState.setValue(RequestState.success());
      }
    }, 0, UncompletedMilestonesResponse.class, getApp());

    return saveRequestState;
  }

  /**
   * Marks one uncompleted milestone as completed, using the date from DateHelper.dateString() at
   * call time as its completed date. The server's reply is empty, so neither list LiveData
   * changes; only the cached full response is invalidated.
   */
  public LiveData<RequestState> completeMilestone(UncompletedMilestone uncompletedMilestone) {
    final MutableLiveData<RequestState> saveRequestState = new MutableLiveData<>();

    ObjectNode saveAMilestoneRequest = SAMapper.objectMapperInstance().createObjectNode();
    saveAMilestoneRequest.put("uncompleted_milestone_id", uncompletedMilestone.milestoneId);
    saveAMilestoneRequest.put("completed_local_date", DateHelper.dateString());

    SAHTTPRequest<EmptyResponse> saveAMilestoneRequestState = new SAHTTPRequest<>("milestones/complete_a_milestone", saveAMilestoneRequest, new SAHTTPDelegate<EmptyResponse>() {
      @Override
      public void requestFailed(FailureType failureType, String url, int statusCode, HashMap<String, Object> errorResponse) {
        saveRequestState.setValue(new RequestState(failureType));
      }

      @Override
      public void requestSuccess(EmptyResponse myResponse, int statusCode) {
        milestonesResponseLiveData = null;
        saveRequestState.setValue(RequestState.success());
      }
    }, 0, EmptyResponse.class, getApp());

    return saveRequestState;
  }

  /**
   * Deletes a note by id; success invalidates the cached full response so notes are refetched
   * along with everything else.
   */
  public LiveData<RequestState> deleteMilestoneNote(Integer noteId) {
    final MutableLiveData<RequestState> deleteNoteRequestState = new MutableLiveData<>();

    ObjectNode deleteNoteRequestJSON = SAMapper.objectMapperInstance().createObjectNode();
    deleteNoteRequestJSON.put("note_id", noteId);

    SAHTTPRequest<EmptyResponse> deleteNoteRequest = new SAHTTPRequest<>("milestones/delete_milestone_note", deleteNoteRequestJSON, new SAHTTPDelegate<EmptyResponse>() {
      @Override
      public void requestFailed(FailureType failureType, String url, int statusCode, HashMap<String, Object> errorResponse) {
        deleteNoteRequestState.setValue(new RequestState(failureType));
      }

      @Override
      public void requestSuccess(EmptyResponse myResponse, int statusCode) {
        milestonesResponseLiveData = null;
        deleteNoteRequestState.setValue(RequestState.success());
      }
    }, 0, EmptyResponse.class, getApp());

    return deleteNoteRequestState;
  }

  /**
   * Sends only the milestone's id. The reply carries the remaining uncompleted list, which becomes
   * the new value of the shared uncompleted LiveData.
   */
  public LiveData<RequestState> deleteUncompletedMilestone(UncompletedMilestone uncompletedMilestone) {
    final MutableLiveData<RequestState> deleteRequestState = new MutableLiveData<>();

    ObjectNode deleteMilestoneRequestMapped = SAMapper.objectMapperInstance().createObjectNode();
    deleteMilestoneRequestMapped.put("uncompleted_milestone_id", uncompletedMilestone.milestoneId);

    SAHTTPRequest<UncompletedMilestonesResponse> recentActionsHTTPRequest = new SAHTTPRequest<>(
        "milestones/delete_uncompleted_milestone", deleteMilestoneRequestMapped, new SAHTTPDelegate<UncompletedMilestonesResponse>() {
      @Override
      public void requestFailed(FailureType failureType, String url, int statusCode, HashMap<String, Object> errorResponse) {
        deleteRequestState.setValue(new RequestState(failureType));
      }

      @Override
      public void requestSuccess(UncompletedMilestonesResponse myResponse, int statusCode) {
        milestonesResponseLiveData = null;
        uncompletedMilestonesLiveData.setValue(myResponse.uncompletedMilestones);
        deleteRequestState.setValue(RequestState.success());
      }
    }, 0, UncompletedMilestonesResponse.class, getApp());

    return deleteRequestState;
  }

  /**
   * Returns a new holder on each call, so each caller observes only its own fetch. On failure the
   * holder never gets a value; the failure is written to getNotesRequestState instead.
   */
  public LiveData<ArrayList<Note>> getCompletedMilestoneNotes(Integer completedMilestoneId) {
    final MutableLiveData<ArrayList<Note>> notesLiveData = new MutableLiveData<ArrayList<Note>>();

    // The variable name aside, this body only identifies the completed milestone whose notes are
    // fetched.
    ObjectNode deleteNoteRequestJSON = SAMapper.objectMapperInstance().createObjectNode();
    deleteNoteRequestJSON.put("completed_milestone_id", completedMilestoneId);

    SAHTTPRequest<GetNotesResponse> getNoteRequestState = new SAHTTPRequest<>("milestones/get_completed_milestone_notes", deleteNoteRequestJSON, new SAHTTPDelegate<GetNotesResponse>() {
      @Override
      public void requestFailed(FailureType failureType, String url, int statusCode, HashMap<String, Object> errorResponse) {
        getNotesRequestState.setValue(new RequestState(failureType));
      }

      @Override
      public void requestSuccess(GetNotesResponse myResponse, int statusCode) {
        Log.d(TAG, "Get Completed notes");
        notesLiveData.setValue(myResponse.notes);
      }
    }, 0, GetNotesResponse.class, getApp());

    return notesLiveData;
  }

  /**
   * Plain accessor; the value comes from a full load or a bulk completed save, and stays null
   * before either has run.
   */
  public LiveData<ArrayList<CompletedMilestone>> getCompletedMilestones() {
    return completedMilestonesLiveData;
  }

  public LiveData<ArrayList<CompletedMilestone>> getLocalCompletedMilestones() {
    return localCompletedMilestonesLiveData;
  }

  /**
   * Chooses the notes endpoint with the same isCompleted() rule as addNewNote.
   */
  public <M extends Milestone> LiveData<ArrayList<Note>> getMilestoneNotes(M milestone) {
    if (milestone.isCompleted()) {
      return getCompletedMilestoneNotes(milestone.milestoneId);
    } else {
      return getUncompletedMilestoneNotes(milestone.milestoneId);
    }
  }

  /**
   * Trace: the first call finds the field null, creates a holder and loads. A call during that
   * load sees a null state value and reuses the holder. After a failure the state's isSuccess is
   * false, so a new holder is made and loaded. After any successful mutation the field is null
   * again, which also forces a reload.
   */
  public LiveData<MilestonesResponse> getMilestones() {
    // Reuse the cached response unless the last load failed; a missing state means a load is still running
    if (milestonesResponseLiveData != null) {
      if (getMilestonesRequestState == null || getMilestonesRequestState.getValue() == null
          || getMilestonesRequestState.getValue().isSuccess) {
        return milestonesResponseLiveData;
      }
    }

    // A new holder is created rather than reused, which lets the in-flight check in loadMilestones
    // discard answers meant for an older holder.
    milestonesResponseLiveData = new MutableLiveData<>();
    loadMilestones();

    return milestonesResponseLiveData;
  }

  /**
   * Returns the mutable holder itself, so callers can also write to it; the load starts only on
   * the first call.
   */
  public MutableLiveData<ArrayList<LibraryCategory>> getMilestonesLibrary() {
    if (libraryCategoryMutableLiveData == null) {
      libraryCategoryMutableLiveData = new MutableLiveData<>();
      loadMilestonesLibrary();
    }

    return libraryCategoryMutableLiveData;
  }
  /**
   * Exposes the same state object across reloads, so one observer sees every full load's outcome.
   */
  public LiveData<RequestState> getMilestonesRequestState() {
    return getMilestonesRequestState;
  }

  /**
   * Starts the screener load on the first call only; later calls return the same holder even if
   * that load failed.
   */
  public LiveData<ScreenerResponse> getMilestonesScreenerDef() {
    if (milestonesScreenerDef == null) {
      milestonesScreenerDef = new MutableLiveData<>();
      loadMilestonesScreenerDef();
    }

    return milestonesScreenerDef;
  }

  public LiveData<RequestState> getMilestonesScreenerDefRequestState() {
    return getMilestonesScreenerDefRequestState;
  }

  /**
   * Lazy one-time load; a failed fetch is not retried by later calls because the holder already
   * exists.
   */
  public LiveData<ArrayList<Milestone>> getSuggestedCompletedMilestones() {
    if (suggestedCompletedMilestonesLiveData == null) {
      suggestedCompletedMilestonesLiveData = new MutableLiveData<>();
      loadSuggestedCompletedMilestones();
    }

    return suggestedCompletedMilestonesLiveData;
  }

  public LiveData<RequestState> getSuggestedCompletedMilestonesRequestState() {
    return getSuggestedCompletedMilestonesRequestState;
  }

  /**
   * Same one-time lazy pattern as getSuggestedCompletedMilestones, for the uncompleted
   * suggestions.
   */
  public LiveData<ArrayList<Milestone>> getSuggestedUncompletedMilestones() {
    if (suggestedUncompletedMilestonesLiveData == null) {
      suggestedUncompletedMilestonesLiveData = new MutableLiveData<>();
      loadSuggestedUncompletedMilestones();
    }

    return suggestedUncompletedMilestonesLiveData;
  }

  public LiveData<RequestState> getSuggestedUncompletedMilestonesRequestState() {
    return getSuggestedUncompletedMilestonesRequestState;
  }

  /**
   * Per-call holder like getCompletedMilestoneNotes, keyed by "uncompleted_milestone_id" and
   * sharing the same failure state field.
   */
  public LiveData<ArrayList<Note>> getUncompletedMilestoneNotes(Integer uncompletedMilestoneId) {
    final MutableLiveData<ArrayList<Note>> notesLiveData = new MutableLiveData<ArrayList<Note>>();

    ObjectNode deleteNoteRequestJSON = SAMapper.objectMapperInstance().createObjectNode();
    deleteNoteRequestJSON.put("uncompleted_milestone_id", uncompletedMilestoneId);

    SAHTTPRequest<GetNotesResponse> getNoteRequestState = new SAHTTPRequest<>("milestones/get_uncompleted_milestone_notes", deleteNoteRequestJSON, new SAHTTPDelegate<GetNotesResponse>() {
      @Override
      public void requestFailed(FailureType failureType, String url, int statusCode, HashMap<String, Object> errorResponse) {
        getNotesRequestState.setValue(new RequestState(failureType));
      }

      @Override
      public void requestSuccess(GetNotesResponse myResponse, int statusCode) {
        Log.d(TAG, "Get uncompleted notes");
        notesLiveData.setValue(myResponse.notes);
      }
    }, 0, GetNotesResponse.class, getApp());

    return notesLiveData;
  }

  /**
   * Plain accessor for the shared uncompleted list; it is never null as a holder but may have no
   * value before a load or a mutation fills it.
   */
  public LiveData<ArrayList<UncompletedMilestone>> getUncompletedMilestones() {
    return uncompletedMilestonesLiveData;
  }

  /**
   * Takes the screener answers as raw JSON text, parses them and posts them unchanged as the body.
   * The string must hold a JSON object, because the parsed tree is cast to ObjectNode. Success
   * does not clear the cached milestones.
   */
  public LiveData<RequestState> saveCompletedMilestonesScreener(String completedMilestonesScreenerQuestionAnswerJSONString) {
    final MutableLiveData<RequestState> saveRequestState = new MutableLiveData<>();

    ObjectMapper oM = SAMapper.objectMapperInstance();

    ObjectNode milestonesScreenerQuestionAnswerDataRequest = null;

    try {
      milestonesScreenerQuestionAnswerDataRequest = (ObjectNode) oM.readTree(completedMilestonesScreenerQuestionAnswerJSONString);
    } catch (IOException e) {
      Log.e(TAG, "Unable to parse question and answer data: " + completedMilestonesScreenerQuestionAnswerJSONString, e);
      // A parse error fails the returned holder immediately, and no request is sent.
      saveRequestState.setValue(RequestState.failed());
      return saveRequestState;
    }

    SAHTTPRequest<EmptyResponse> saveMilestoneScreener = new SAHTTPRequest<>("milestones/save_completed_milestones_screener", milestonesScreenerQuestionAnswerDataRequest, new SAHTTPDelegate<EmptyResponse>() {
      @Override
      public void requestFailed(FailureType failureType, String url, int statusCode, HashMap<String, Object> errorResponse) {
        saveRequestState.setValue(new RequestState(failureType));
      }

      @Override
      public void requestSuccess(EmptyResponse myResponse, int statusCode) {
        saveRequestState.setValue(RequestState.success());
      }
    }, 0, EmptyResponse.class, getApp());

    return saveRequestState;
  }

  /**
   * Updates a note's text by id. Unlike deleteMilestoneNote, success leaves the cached full
   * response in place.
   */
  public LiveData<RequestState> saveMilestoneNote(Integer noteId, String updatedNoteText) {
    final MutableLiveData<RequestState> saveNoteRequestState = new MutableLiveData<>();

    ObjectNode saveNoteRequestJSON = SAMapper.objectMapperInstance().createObjectNode();
    saveNoteRequestJSON.put("note_id", noteId);
    saveNoteRequestJSON.put("text", updatedNoteText);

    SAHTTPRequest<EmptyResponse> saveNoteRequest = new SAHTTPRequest<>("milestones/save_milestone_note", saveNoteRequestJSON, new SAHTTPDelegate<EmptyResponse>() {
      @Override
      public void requestFailed(FailureType failureType, String url, int statusCode, HashMap<String, Object> errorResponse) {
        saveNoteRequestState.setValue(new RequestState(failureType));
      }

      @Override
      public void requestSuccess(EmptyResponse myResponse, int statusCode) {
        saveNoteRequestState.setValue(RequestState.success());
      }
    }, 0, EmptyResponse.class, getApp());

    return saveNoteRequestState;
  }

  /**
   * Builds the body field by field rather than serialising the whole object, so only id, name,
   * description and target date are sent.
   */
  public LiveData<RequestState> saveUncompletedMilestone(UncompletedMilestone uncompletedMilestone) {
    final MutableLiveData<RequestState> saveRequestState = new MutableLiveData<>();

    ObjectNode saveMilestoneRequestMapped = SAMapper.objectMapperInstance().createObjectNode();
    // When milestoneId is null the key is left out of the body entirely rather than sent as a JSON
    // null.
    if (uncompletedMilestone.milestoneId != null) {
      saveMilestoneRequestMapped.put("uncompleted_milestone_id", uncompletedMilestone.milestoneId);
    }
    saveMilestoneRequestMapped.put("milestone_name", uncompletedMilestone.name);
    saveMilestoneRequestMapped.put("milestone_description", uncompletedMilestone.description);
    saveMilestoneRequestMapped.put("target_local_date", uncompletedMilestone.targetLocalDate);

    SAHTTPRequest<UncompletedMilestonesResponse> saveAMilestoneRequestState = new SAHTTPRequest<>(
        "milestones/save_uncompleted_milestone", saveMilestoneRequestMapped, new SAHTTPDelegate<UncompletedMilestonesResponse>() {
      @Override
      public void requestFailed(FailureType failureType, String url, int statusCode, HashMap<String, Object> errorResponse) {
        saveRequestState.setValue(new RequestState(failureType));
      }

      @Override
      public void requestSuccess(UncompletedMilestonesResponse myResponse, int statusCode) {
        milestonesResponseLiveData = null;
        // The returned list replaces the shared uncompleted LiveData, the same as after add and
        // delete.
        uncompletedMilestonesLiveData.setValue(myResponse.uncompletedMilestones);
        saveRequestState.setValue(RequestState.success());
      }
    }, 0, UncompletedMilestonesResponse.class, getApp());

    return saveRequestState;
  }

  /**
   * Holds the wizard's selection in memory only; it survives as long as this ViewModel does.
   */
  public void setLocalCompletedMilestones(ArrayList<CompletedMilestone> completedMilestones) {
    // Nothing is sent here; the bulk step's Next sends them. setValue must be called on the main thread.
    localCompletedMilestonesLiveData.setValue(completedMilestones);
  }

  /**
   * Moves a completed milestone back to uncompleted by its id. The empty reply means the lists
   * refresh only through the next getMilestones() load.
   */
  public LiveData<RequestState> uncompleteMilestone(CompletedMilestone completedMilestone) {
    final MutableLiveData<RequestState> saveRequestState = new MutableLiveData<>();

    ObjectNode unCompleteMilestoneRequest = SAMapper.objectMapperInstance().createObjectNode();
    unCompleteMilestoneRequest.put("completed_milestone_id", completedMilestone.milestoneId);

    SAHTTPRequest<EmptyResponse> unCompleteMilestoneRequestState = new SAHTTPRequest<>("milestones/uncomplete_a_milestone", unCompleteMilestoneRequest, new SAHTTPDelegate<EmptyResponse>() {
      @Override
      public void requestFailed(FailureType failureType, String url, int statusCode, HashMap<String, Object> errorResponse) {
        saveRequestState.setValue(new RequestState(failureType));
      }

      @Override
      public void requestSuccess(EmptyResponse myResponse, int statusCode) {
        milestonesResponseLiveData = null;
        saveRequestState.setValue(RequestState.success());
      }
    }, 0, EmptyResponse.class, getApp());

    return saveRequestState;
  }

  /**
   * Sends the on-track flag for one uncompleted milestone. A null Boolean is put into the body as
   * a JSON null.
   */
  public LiveData<RequestState> updateMilestoneOnTrackStatus(Integer uncompletedMilestoneId, Boolean isOnTrackStatus) {
    final MutableLiveData<RequestState> saveRequestState = new MutableLiveData<>();

    ObjectNode updateOnTrackStatusRequestNode = SAMapper.objectMapperInstance().createObjectNode();
    updateOnTrackStatusRequestNode.put("uncompleted_milestone_id", uncompletedMilestoneId);
    updateOnTrackStatusRequestNode.put("is_on_track", isOnTrackStatus);

    SAHTTPRequest<EmptyResponse> updateOnTrackStatusRequest = new SAHTTPRequest<>("milestones/update_milestone_on_track_status", updateOnTrackStatusRequestNode, new SAHTTPDelegate<EmptyResponse>() {
      @Override
      public void requestFailed(FailureType failureType, String url, int statusCode, HashMap<String, Object> errorResponse) {
        saveRequestState.setValue(new RequestState(failureType));
      }

      @Override
      public void requestSuccess(EmptyResponse myResponse, int statusCode) {
        milestonesResponseLiveData = null;
        saveRequestState.setValue(RequestState.success());
      }
    }, 0, EmptyResponse.class, getApp());

    return saveRequestState;
  }

  /**
   * Outcome of one request: isSuccess is true only when built by success(), and failureType is set
   * only by the one-argument constructor.
   */
  public static class RequestState {
    /**
     * Null for results from success(), failed() and the no-argument constructor, so a null
     * failureType alone does not mean success.
     */
    SAHTTPDelegate.FailureType failureType;
    /**
     * Defaults to false, so both constructors produce a failed state unless success() sets it.
     */
    boolean isSuccess = false;

    public RequestState() {
    }

    /**
     * Used for failures that have no HTTP failure type, such as a local parse error or a discarded
     * stale load.
     */
    public static RequestState failed() {
      RequestState requestState = new RequestState();
      requestState.isSuccess = false;
      return requestState;
    }

    public static RequestState success() {
      RequestState requestState = new RequestState();
      requestState.isSuccess = true;
      return requestState;
    }

    /**
     * Wraps the delegate's failure type; isSuccess keeps its default of false.
     */
    public RequestState(SAHTTPDelegate.FailureType failureType) {
      this.failureType = failureType;
    }
  }
}

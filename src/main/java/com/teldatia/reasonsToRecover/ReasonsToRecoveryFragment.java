/*
 * Displays reasons to recover in a RecyclerView, each as a header row with its domain name, a text
 * row, and one row per image. onCreate reads the reasons, the share flag and an edit flag from the
 * arguments bundle. onViewCreated chooses between intro text and the list, builds the rows and
 * wires the buttons. The edit button calls the host activity through the ReasonsEventListener set
 * in onAttach, or, when editing is off, pops the back stack. The share button posts to the server
 * and hides its section once the request succeeds.
 */
package com.teldatia.reasonsToRecover;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.Application;
import com.teldatia.FailureRetryHandler;
import com.teldatia.R;
import com.teldatia.databinding.FragmentReasonsToRecoverRpBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.reasonsToRecover.ImageData;
import com.teldatia.jsonmapped.reasonsToRecover.ReasonToRecover;
import com.teldatia.linking.TextViewHolder;
import com.teldatia.photosofmeals.ImageViewHolder;
import com.teldatia.review7.util.SaveUtils;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.DateHelper;
import com.teldatia.util.OnSingleClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.codehaus.jackson.node.ObjectNode;

public class ReasonsToRecoveryFragment extends Fragment
{
	public static final String REASONS_ARG = "reasons";
	public static final String SHARE_WITH_TEAM_ARG = "share_with_team";
	/**
	 * ReasonsToRecoverActivity never sets this key, so there mAllowsEdit keeps its default of
	 * true.
	 */
	public static final String ALLOWS_EDIT_ARG = "allows_edit_arg";
	private ArrayList<ReasonToRecover> mReasonsToRecover;
	/**
	 * Stays null when the host context does not implement ReasonsEventListener.
	 */
	private ReasonsEventListener mEventListener;
	private boolean mAllowsEdit = true;
	/**
	 * True means the reasons are already shared, so the share section stays hidden.
	 */
	private boolean mShareWithTeam;
	private FragmentReasonsToRecoverRpBinding binding;

	/**
	 * Each row kind reports its type, which the adapter uses both as the view type and to choose
	 * the cast when binding.
	 */
	abstract class ReasonRow {
		abstract ReasonRowType getType();
	}

	enum ReasonRowType {
		HEADER,
		AUTHORED_TEXT,
		PHOTO,
	}

	private static class ReasonsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		private Context mContext;
		private ArrayList<ReasonRow> mRows;

		ReasonsAdapter(Context context, ArrayList<ReasonRow> rows)
		{
			super();
			mContext = context;
			mRows = rows;
		}

		private Context getContext()
		{
			return mContext;
		}

		public ReasonRow getItem(int i)
		{
			return mRows.get(i);
		}

		@Override
		public int getItemCount()
		{
			return mRows.size();
		}

		@Override
		public int getItemViewType(int position) {
			// The enum ordinal is the view type, e.g. PHOTO gives 2, and onCreateViewHolder maps
			// it back with values(), so both sides rely on the same enum order.
			return getItem(position).getType().ordinal();
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
		{
			ReasonRowType type = ReasonRowType.values()[viewType];
			LayoutInflater inflater = LayoutInflater.from(getContext());
			// HEADER and AUTHORED_TEXT share TextViewHolder but inflate different layouts.
			switch (type) {
				case HEADER:
				{
					View view = inflater.inflate(R.layout.list_item_header, parent, false);
					return new TextViewHolder(view);
				}

				case AUTHORED_TEXT:
				{
					View view = inflater.inflate(R.layout.list_item_multiline_text, parent, false);
					return new TextViewHolder(view);
				}

				case PHOTO:
				{
					View view = inflater.inflate(R.layout.list_item_image, parent, false);
					return new ImageViewHolder(view);
				}
			}

			return null;
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			ReasonRow item = getItem(position);
			// These casts hold because getType matches each row class and onCreateViewHolder made
			// the holder class for that type.
			switch (item.getType()) {
				case HEADER:
					((TextViewHolder)holder).bind(((HeaderRow)item).header);
					break;
				case AUTHORED_TEXT:
					((TextViewHolder)holder).bind(((AuthoredTextRow)item).text);
					break;
				case PHOTO:
					((ImageViewHolder)holder).bind(((PhotoRow)item).imageData.url);
					break;
			}
		}
	}

	class HeaderRow extends ReasonRow {
		public String header;

		HeaderRow(String header) {
			this.header = header;
		}

		@Override
		ReasonRowType getType() {
			return ReasonRowType.HEADER;
		}
	}

	class AuthoredTextRow extends ReasonRow {
		public String text;

		AuthoredTextRow(String text) {
			this.text = text;
		}

		@Override
		ReasonRowType getType() {
			return ReasonRowType.AUTHORED_TEXT;
		}
	}

	class PhotoRow extends ReasonRow {
		ImageData imageData;

		PhotoRow(ImageData imageData) {
			this.imageData = imageData;
		}

		@Override
		ReasonRowType getType() {
			return ReasonRowType.PHOTO;
		}
	}
	
	private Application getApp() {
		return ContextUtil.getApp(getContext());
	}
	
	/**
	 * Sends the current local time as local_time. On success the section is hidden so it cannot be
	 * sent again from this view; on failure a dialog offers a retry that repeats the whole
	 * request.
	 */
	private void shareReasonsToRecoverWithTeam()
	{
		binding.throbber.throbber.setVisibility(View.VISIBLE);
		ObjectNode object = SAMapper.objectMapperInstance().createObjectNode();
		object.put("local_time", DateHelper.dateTimeString(new Date()));
		new SAHTTPRequest<EmptyResponse>("recovery_path/share_reasons_to_recover_with_team", object, new SAHTTPDelegate<EmptyResponse>() {
			@Override
			public void requestFailed(FailureType failureType, String msg, int statusCode, HashMap<String, Object> userInfo)
			{
				binding.throbber.throbber.setVisibility(View.GONE);
				GenericNetworkFailureDialog.createDialog(getActivity(), new FailureRetryHandler() {
					@Override
					public void retry()
					{
						shareReasonsToRecoverWithTeam();
					}
				}).show();
			}

			@Override
			public void requestSuccess(EmptyResponse response, int statusCode)
			{
				binding.throbber.throbber.setVisibility(View.GONE);
				binding.shareWithTeamSection.setVisibility(View.GONE);
			}
		}, 0, EmptyResponse.class, getApp());
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// Only a host that implements the interface becomes the listener.
		if (context instanceof ReasonsEventListener) {
			mEventListener = (ReasonsEventListener)context;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Missing arguments or a null list both end as an empty list, so onViewCreated can call
		// isEmpty without a null check.
		if (getArguments() != null && getArguments().containsKey(REASONS_ARG)) {
			mReasonsToRecover = getArguments().getParcelableArrayList(REASONS_ARG);
		}
		if (mReasonsToRecover == null) {
			mReasonsToRecover = new ArrayList<>();
		}

		// When the key is absent the field keeps its default of true.
		if (getArguments() != null && getArguments().containsKey(ALLOWS_EDIT_ARG)) {
			mAllowsEdit = getArguments().getBoolean(ALLOWS_EDIT_ARG, true);
		}

		if (getArguments() != null && getArguments().containsKey(SHARE_WITH_TEAM_ARG)) {
			mShareWithTeam = getArguments().getBoolean(SHARE_WITH_TEAM_ARG, false);
		}
	}

	/**
	 * Rows follow the reason order: header, text, then each image. For example, two reasons, the
	 * first with two images and the second with none, give H, T, P, P, H, T, six rows. A reason
	 * whose images list is null gets only its header and text.
	 */
	private ArrayList<ReasonRow> createRows()
	{
		if (mReasonsToRecover == null || mReasonsToRecover.isEmpty()) {
			return new ArrayList<>();
		}
		ArrayList<ReasonRow> rows = new ArrayList<>();
		for (ReasonToRecover reasonToRecover : mReasonsToRecover) {
			rows.add((new HeaderRow(reasonToRecover.domainName)));
			rows.add(new AuthoredTextRow(reasonToRecover.authoredText));
			if (reasonToRecover.images == null) {
				continue;
			}
			for (ImageData imageData : reasonToRecover.images) {
				// A "user_photo" image carries inline JPEG data. That data is inflated, written to
				// a temp file before the row is added, and the image's url is replaced with the file
				// URI. ImageViewHolder then binds it like any other url. This changes the
				// ImageData objects inside mReasonsToRecover.
				if (imageData.type.equals("user_photo")) {
					File file = createFile();
					// An image whose temp file cannot be created or written is left out; the other
					// images of the reason still appear.
					if (file == null) {
						continue;
					}
					byte[] bytes = SaveUtils.inflateImage(imageData.jpegData);
					if (!writeFile(file, bytes)) {
						continue;
					}
					imageData.url = Uri.fromFile(file).toString();
				}
				rows.add(new PhotoRow(imageData));
			}
		}
		return rows;
	}

	private boolean writeFile(File file, byte[] bytes)
	{
		// try-with-resources closes the stream even when the write fails, and any IOException is
		// reported as false.
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(bytes);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * A random UUID prefix keeps file names apart; createTempFile adds its own unique part too,
	 * and with a null directory it falls back to the default temp directory.
	 */
	private File createFile()
	{
		try {
			return File.createTempFile(
				UUID.randomUUID().toString(),
				".jpg",
				getContext().getExternalCacheDir()
			);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState)
	{
		binding = FragmentReasonsToRecoverRpBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View rootview, Bundle savedInstanceState)
	{
		super.onViewCreated(rootview, savedInstanceState);
		// Empty list: intro text, Setup label and no share section. Otherwise: the list, the Edit
		// label, and the share section only when not yet shared.
		if (mReasonsToRecover.isEmpty()) {
			binding.introText.setVisibility(View.VISIBLE);
			binding.recyclerView.setVisibility(View.GONE);
			binding.editButton.setText(R.string.setup);
			binding.shareWithTeamSection.setVisibility(View.GONE);
		} else {
			binding.introText.setVisibility(View.GONE);
			binding.recyclerView.setVisibility(View.VISIBLE);
			binding.editButton.setText(R.string.edit);
			binding.shareWithTeamSection.setVisibility((mShareWithTeam) ? View.GONE : View.VISIBLE);
		}
		binding.shareWithTreatmentTeamButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v)
			{
				shareReasonsToRecoverWithTeam();
			}
		});
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// Rows are built here, so user photo files are written on the main thread each time the
		// view is created.
		binding.recyclerView.setAdapter(new ReasonsAdapter(getContext(), createRows()));
		binding.editButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mEventListener.editReasons();
			}
		});
		// With editing off the button is relabelled Close and this listener replaces the one set
		// above, popping the back stack instead of calling the host.
		if (!mAllowsEdit) {
			binding.editButton.setText(R.string.close);
			binding.editButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					getFragmentManager().popBackStack();
				}
			});
		}
	}
}

/*
 * Shows one page of emoji icons in a grid and reports taps to a host. The icon array comes from
 * saved state first, then from the fragment arguments, and otherwise falls back to First.DATA. It
 * is written back in onSaveInstanceState so a recreated fragment shows the same page. onAttach
 * must find both listeners on the host activity or a parent fragment, and onItemClick sends each
 * tap to either the backspace listener or the click listener.
 */
package com.evtalor.widget.emojicon;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evtalor.widget.R;
import com.evtalor.widget.emojicon.emoji.Emojicon;
import com.evtalor.widget.emojicon.emoji.First;

public class EmojiconGridFragment extends Fragment implements AdapterView.OnItemClickListener {

	private OnEmojiconClickedListener mOnEmojiconClickedListener;
	private OnEmojiconBackspaceClickedListener mOnEmojiconBackspaceClickedListener;
	private Emojicon[] mData;

	/**
	 * Stores the array under the "emojicons" key, which onViewCreated reads back when there is no
	 * saved state.
	 */
	protected static EmojiconGridFragment newInstance(Emojicon[] emojicons) {
		EmojiconGridFragment fragment = new EmojiconGridFragment();
		Bundle args = new Bundle();
		args.putSerializable("emojicons", emojicons);
		fragment.setArguments(args);
		return fragment;
	}
	
	public EmojiconGridFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.emojicon_grid, container, false);
	}

	@Override
	public void onViewCreated(View rootView, Bundle savedInstanceState) {
		super.onViewCreated(rootView, savedInstanceState);

		GridView gridView = rootView.findViewById(R.id.Emoji_GridView);
		try{
			// Saved state is checked before the arguments so that a recreated fragment keeps the
			// array it saved.
			if (savedInstanceState != null) {
				mData = (Emojicon[]) savedInstanceState.getParcelableArray("emojicons");
			}
			if (mData == null) {
				mData = getArguments() == null ? First.DATA : (Emojicon[]) getArguments().getParcelableArray("emojicons");
			}
		}catch (Exception e) {
			mData = First.DATA;
			e.printStackTrace();
		}

		gridView.setAdapter(new EmojiAdapter(rootView.getContext(), mData));
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelableArray("emojicons", mData);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// The click listener may be the host context or the parent fragment. If it is neither,
		// attaching throws, so a nested grid needs a parent fragment that listens.
		if (context instanceof OnEmojiconClickedListener) {
			mOnEmojiconClickedListener = (OnEmojiconClickedListener) context;
		} else if (getParentFragment() instanceof OnEmojiconClickedListener) {
			mOnEmojiconClickedListener = (OnEmojiconClickedListener) getParentFragment();
		} else {
			throw new IllegalArgumentException(context + " must implement interface " + OnEmojiconClickedListener.class.getSimpleName());
		}
		
		// The backspace listener is looked up on the activity rather than the context, with the
		// same parent-fragment fallback and the same failure.
		if (getActivity() instanceof OnEmojiconBackspaceClickedListener) {
			mOnEmojiconBackspaceClickedListener = (OnEmojiconBackspaceClickedListener) getActivity();
		} else if (getParentFragment() instanceof OnEmojiconBackspaceClickedListener) {
			mOnEmojiconBackspaceClickedListener = (OnEmojiconBackspaceClickedListener) getParentFragment();
		} else {
			throw new IllegalArgumentException(context + " must implement interface " + OnEmojiconBackspaceClickedListener.class.getSimpleName());
		}
	}

	@Override
	public void onDetach() {
		mOnEmojiconClickedListener = null;
		mOnEmojiconBackspaceClickedListener = null;
		super.onDetach();
	}
	
    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A cell counts as backspace when its emoji string equals the widget_emoji_delete string.
		// This relies on grid positions matching indices in mData.
		if (mOnEmojiconBackspaceClickedListener != null && mData != null &&
				getResources().getString(R.string.widget_emoji_delete).equals(mData[position].getEmoji())) {
			mOnEmojiconBackspaceClickedListener.onEmojiconBackspaceClicked(view);
		} else if (mOnEmojiconClickedListener != null) {
			mOnEmojiconClickedListener.onEmojiconClicked((Emojicon) parent.getItemAtPosition(position));
		}
	}

	public interface OnEmojiconClickedListener {
		void onEmojiconClicked(Emojicon emoji);
	}
	
	public interface OnEmojiconBackspaceClickedListener {
		void onEmojiconBackspaceClicked(View v);
	}
}

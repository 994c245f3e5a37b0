package com.teldatia.photosofmeals;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.teldatia.viewmodel.AllFlavorsViewModelFactory;

/**
 * A step of the meal photo flow. Its host is the fragment that holds it when that one is a
 * MealPhotoEventListener (PredictDialogFragment), else the activity; the photo's state is the
 * activity's MealPhotoViewModel.
 */
abstract class MealPhotoStepFragment extends Fragment {
    protected MealPhotoEventListener listener() {
        Fragment parent = getParentFragment();
        if (parent instanceof MealPhotoEventListener) {
            return (MealPhotoEventListener) parent;
        }
        return (MealPhotoEventListener) requireActivity();
    }

    protected MealPhotoViewModel viewModel() {
        return new ViewModelProvider(requireActivity(), new AllFlavorsViewModelFactory(requireActivity()))
                .get(MealPhotoViewModel.class);
    }

    /** Shows the photo being logged, when there is one. */
    protected void showPhoto(ImageView view) {
        if (viewModel().getPhotoUri() != null) {
            view.setImageBitmap(BitmapFactory.decodeFile(viewModel().getPhotoUri().getPath()));
        }
    }
}

/*
 * Shows a text held in a ShareViewModel: the fragment obtains the view model through a shared
 * factory, inflates its layout and binds the model's text to a TextView through an observer.
 */
package com.quavofen.weight_car.ui.share;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.quavofen.weight_car.R;

import shareui.ShareViewModel;
import shareui.TextObserver;

public class AboutFragment extends Fragment {

    public ShareViewModel shareViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container) {
        // Both checks must pass before a factory can be built, because AndroidViewModelFactory
        // needs the Application.
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Can't create ViewModelProvider for detached fragment");
        }
        Application application = activity.getApplication();
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to Application. You can't request ViewModel before onCreate call.");
        }
        // One static factory is shared by every caller and is created lazily with the first
        // Application seen.
        if (ViewModelProvider.AndroidViewModelFactory.sInstance == null) {
            ViewModelProvider.AndroidViewModelFactory.sInstance = new ViewModelProvider.AndroidViewModelFactory(application);
        }
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.sInstance;
        // Scoped to this fragment's ViewModelStore, so the same ShareViewModel comes back each
        // time this fragment's view is recreated.
        shareViewModel = new ViewModelProvider(getViewModelStore(), factory).get(ShareViewModel.class);
        View root = inflater.inflate(R.layout.fragment_share, container, false);
        final TextView textView = root.findViewById(R.id.text_share);
        // 订阅ViewModel的数据，并将回调函数绑定到ViewModel
        shareViewModel.text.observe(this, new TextObserver(textView));

        return root;
    }
}

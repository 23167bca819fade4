/*
 * Displays a single image from a URL with Glide, fitted to the view and shown with a loader
 * placeholder until it arrives. The one-argument constructor stores the URL in the arguments
 * bundle. onCreate copies it into url before onCreateView loads it into the layout's image view.
 */
package com.solrelix.shop.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.solrelix.shop.R;

public class ZoomableImageFragment extends Fragment {
    String url;
    /**
     * Lets Android recreate the fragment; the URL still comes from the arguments bundle read in
     * onCreate.
     */
    public ZoomableImageFragment(){

    }

    public ZoomableImageFragment(String url) {
        Bundle args=new Bundle();
        args.putString("url",url);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url=getArguments().getString("url");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zoomableimagefragment,container,false);
        ImageView imageview = view.findViewById(R.id.image);

        Glide.with(getActivity())
                .load(url)
                .fitCenter()
                .placeholder(R.drawable.ic_loader)
                .into(imageview);

        return view;
    }
}

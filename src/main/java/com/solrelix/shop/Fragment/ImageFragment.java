/*
 * Shows one image from a URL with Glide and opens FullScreenImage at the same position when
 * tapped. The three-argument constructor stores the URL, the full URL array and the index in the
 * arguments bundle. onCreate reads them back into fields for onCreateView and the click handler.
 */
package com.solrelix.shop.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.solrelix.shop.Activity.FullScreenImage;
import com.solrelix.shop.R;

public class ImageFragment extends Fragment {
    String urltoLoad;
    String urls[];
    int pos;
    /**
     * The empty constructor lets Android recreate the fragment, for example after a configuration
     * change; the values then come from the saved arguments bundle.
     */
    public ImageFragment(){

    }

    public ImageFragment(String urltoLoad,String urls[],int pos) {
        Bundle args=new Bundle();
        args.putString("url",urltoLoad);
        args.putStringArray("urls",urls);
        args.putInt("pos",pos);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are filled from the arguments here rather than in the constructor, because only
        // the bundle survives when the system recreates the fragment.
        urltoLoad=getArguments().getString("url");
        urls=getArguments().getStringArray("urls");
        pos=getArguments().getInt("pos");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.imagefragment,container,false);
        final ImageView imageview = view.findViewById(R.id.imageview);

        Glide.with(getActivity())
                .load(urltoLoad)
                .fitCenter()
                .placeholder(R.drawable.ic_loader)
                .into(imageview);
        // Passes the whole array and this image's index, so FullScreenImage receives every image
        // along with the position of the tapped one.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), FullScreenImage.class);
                intent.putExtra("urls",urls);
                intent.putExtra("pos",pos);
                startActivity(intent);
            }
        });


        return view;
    }
}

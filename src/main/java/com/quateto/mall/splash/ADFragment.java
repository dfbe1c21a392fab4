/*
 * Shows one advertisement as a title and an image in a support-library fragment. newInstance
 * stores both strings in the fragment's arguments Bundle. onViewCreated binds the views, reads the
 * strings back and displays them, loading the image through GlideUtil.
 */
package com.quateto.mall.splash;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quateto.mall.R;
import com.quateto.mall.util.GlideUtil;

public class ADFragment extends Fragment {

    private static final String ARG_AD_TITLE = "adTitle";
    private static final String ARG_AD_IMAGE = "adImageUrl";

    private String adTitle;
    private String adImageUrl;

    @BindView(R.id.ad_title)
    TextView adTitleView;
    @BindView(R.id.ad_image)
    ImageView adImageView;

    public ADFragment() {
        // Required empty public constructor
    }

    /**
     * Use this rather than the constructor, because Android restores the arguments Bundle when it
     * recreates the fragment, while plain fields would be lost.
     */
    public static ADFragment newInstance(String adTitle, String adImageUrl) {
        ADFragment fragment = new ADFragment();
        Bundle args = new Bundle();
        args.putString(ARG_AD_TITLE, adTitle);
        args.putString(ARG_AD_IMAGE, adImageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_ad, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the two view fields are used, or they are still null.
        ButterKnife.bind(this, view);
        // Without arguments, both strings stay null. The title then shows no text, and GlideUtil
        // receives a null URL.
        if (getArguments() != null) {
            adTitle = getArguments().getString(ARG_AD_TITLE);
            adImageUrl = getArguments().getString(ARG_AD_IMAGE);
        }
        adTitleView.setText(adTitle);
        adTitleView.setTextColor(Color.RED);
        GlideUtil.load(getContext(),adImageUrl,adImageView);
    }


}

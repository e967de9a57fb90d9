/*
 * Turns the four menu buttons into actions, chosen by view id. Both photo actions record their
 * choices in MainActivity's static fields (aspectMode, editMode, and for the camera cropOutputFile
 * and sourceUri) before starting a request, because the result is handled outside this fragment
 * and reads those fields there. Request code 1 marks a gallery pick and 100 a camera capture. My
 * Creation and Settings are plain starts with no result.
 */
package app.sticker.ui;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvano.photoeditor.gp.R;
import com.renvano.photoeditor.gp.act.MainActivity;
import com.renvano.photoeditor.gp.act.MyCreationActivity;
import com.renvano.photoeditor.gp.act.SettingActivity;

import java.io.File;

/**
 * The main screen's menu: pick a photo in a chosen crop shape, take one, open My Creation or the
 * settings. Pick and capture results go to MainActivity.hostActivity.
 */
public class MainMenuFragment extends Fragment implements View.OnClickListener {

    /**
     * Index + 1 is MainActivity.aspectMode: 1 square, 2 portrait, 3 landscape, 4 free.
     */
    public static final String[] CROP_SHAPES = {"Square", "Portrait", "Landscape", "Free"};

    /**
     * Inflates without attaching (the fragment manager attaches it) and sends all four buttons to
     * this fragment's onClick.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_menu, container, false);
        view.findViewById(R.id.btnPickPhoto).setOnClickListener(this);
        view.findViewById(R.id.btnTakePhoto).setOnClickListener(this);
        view.findViewById(R.id.btnMyCreation).setOnClickListener(this);
        view.findViewById(R.id.btnSettings).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPickPhoto:
                // Nothing is recorded or started until a row is tapped, so dismissing the dialog
                // leaves the previous modes as they were.
                new AlertDialog.Builder(getActivity())
                        .setTitle("Crop shape")
                        .setItems(CROP_SHAPES, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MainActivity.aspectMode = which + 1;
                                // editMode tells the two photo paths apart: 1 for the gallery
                                // here, 2 for the camera below.
                                MainActivity.editMode = 1;
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("image/*");
                                // Started from hostActivity with request code 1, so that
                                // activity's onActivityResult receives the chosen image.
                                MainActivity.hostActivity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                            }
                        })
                        .show();
                break;
            case R.id.btnTakePhoto:
                // Each capture gets a new file in the external cache, named by the current time in
                // milliseconds, so it does not overwrite an earlier photo.
                MainActivity.cropOutputFile = new File(getActivity().getExternalCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
                // The crop started after the capture reads its input from this URI, and the camera
                // writes into the same file through EXTRA_OUTPUT.
                MainActivity.sourceUri = Uri.fromFile(MainActivity.cropOutputFile);
                MainActivity.editMode = 2;
                Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                capture.putExtra(MediaStore.EXTRA_OUTPUT, MainActivity.sourceUri);
                // Request code 100 marks a camera capture for hostActivity's onActivityResult.
                MainActivity.hostActivity.startActivityForResult(capture, 100);
                break;
            case R.id.btnMyCreation:
                startActivity(new Intent(getActivity(), MyCreationActivity.class));
                break;
            case R.id.btnSettings:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }
}

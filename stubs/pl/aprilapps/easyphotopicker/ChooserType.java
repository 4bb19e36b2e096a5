// Stand-in for EasyImage 3.2.0's ChooserType: which sources the picker offers besides the camera.
package pl.aprilapps.easyphotopicker;

public enum ChooserType { CAMERA_AND_DOCUMENTS, CAMERA_AND_GALLERY }

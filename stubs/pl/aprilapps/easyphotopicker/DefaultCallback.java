// Stand-in for EasyImage 3.2.0's DefaultCallback: Callbacks with empty error and cancel handlers.
package pl.aprilapps.easyphotopicker;

public abstract class DefaultCallback implements EasyImage.Callbacks {
    @Override
    public void onImagePickerError(Throwable error, MediaSource source) { }

    @Override
    public void onCanceled(MediaSource source) { }
}

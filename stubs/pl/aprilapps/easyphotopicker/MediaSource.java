// Stand-in for EasyImage 3.2.0's MediaSource: where a picked file came from.
package pl.aprilapps.easyphotopicker;

public enum MediaSource { CHOOSER }

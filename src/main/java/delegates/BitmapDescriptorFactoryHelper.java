package delegates;

// The bitmap-descriptor factory of the maps renderer, set by MapsSetup.
public final class BitmapDescriptorFactoryHelper {
    public static BitmapDescriptorFactoryDelegate delegate;
}

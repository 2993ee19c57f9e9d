package delegates;

import android.os.IInterface;

// IBitmapDescriptorFactoryDelegate.
public interface BitmapDescriptorFactoryDelegate extends IInterface {
}

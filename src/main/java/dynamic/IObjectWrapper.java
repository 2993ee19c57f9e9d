package dynamic;

import android.os.IInterface;

// IObjectWrapper: an object handed across a binder, such as a camera update or an icon.
public interface IObjectWrapper extends IInterface {
}

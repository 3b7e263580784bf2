/*
 * Builds a DeviceInfo from android.os.Build fields and an ID taken from the injected
 * BuildInfoProvider. Each missing value becomes an empty string instead of null.
 */
package device.info;

import android.os.Build;

import buildinfo.BuildInfoProvider;

import devicedata.DeviceInfo;
import devicedata.DeviceInfoProvider;

public final class DeviceInfoSource implements DeviceInfoProvider {
  public final BuildInfoProvider buildInfoSource;

  public DeviceInfoSource(BuildInfoProvider buildInfoSource) {
    this.buildInfoSource = buildInfoSource;
  }

  @Override
  public final DeviceInfo getDeviceInfo() {
    // The ID stays empty unless the provider reports itself available.
    String uuid = "";
    if (this.buildInfoSource.isAvailable()) {
      uuid = this.buildInfoSource.getId();
    }
    String model = Build.MODEL;
    if (model == null) {
      model = "";
    }
    String brand = Build.MANUFACTURER;
    if (brand == null) {
      brand = "";
    }
    String product = Build.DEVICE;
    if (product == null) {
      product = "";
    }
    // Argument order is device, SDK level, manufacturer, model, then ID.
    return new DeviceInfo(product, Build.VERSION.SDK_INT, brand, model, uuid);
  }
}

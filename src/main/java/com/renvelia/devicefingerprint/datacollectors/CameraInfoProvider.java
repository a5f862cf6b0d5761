/*
 * Interface for a source that supplies a CameraInjectionInfo on request.
 */
package com.renvelia.devicefingerprint.datacollectors;

import com.renvelia.devicefingerprint.models.devicedataholder.CameraInjectionInfo;

public interface CameraInfoProvider {

	CameraInjectionInfo
		getCameraInjectionInfo () ;
}

package com.fentevik.motorcycle.data;

import com.fentevik.motorcycle.data.api.TgService;
import com.fentevik.motorcycle.data.api.model.UpgradeInfoData;

import io.reactivex.Single;

/**
 * The server's record of the app's latest version on a track.
 */
public class UpgradeRepository {
    private final TgService service;

    public UpgradeRepository(TgService service) {
        this.service = service;
    }

    public Single<UpgradeInfoData> getUpgradeInfo(String appId, String system, String track) {
        return service.getUpgradeInfo(appId, system, track).singleOrError();
    }
}

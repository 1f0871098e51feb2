package com.callano.clean.utils;

import com.callano.clean.net.resp.XiaoRespData;

import io.reactivex.functions.Consumer;

/**
 * Success handler. Each XiaoRespData response is ignored; nothing is read or stored.
 */
class AdCommonBizUtils$9 implements Consumer<XiaoRespData> {
                AdCommonBizUtils$9() {
                }

                @Override
                public void accept(XiaoRespData ottResp) throws Exception {

                }
            }

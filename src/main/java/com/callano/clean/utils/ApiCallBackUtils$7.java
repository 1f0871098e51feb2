package com.callano.clean.utils;

import com.callano.clean.net.resp.XiaoRespData;

import io.reactivex.functions.Consumer;

class ApiCallBackUtils$7 implements Consumer<XiaoRespData> {
            ApiCallBackUtils$7() {
            }

            @Override
            public void accept(XiaoRespData ottResp) throws Exception {
            }
        }

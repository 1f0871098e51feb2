package com.callano.clean.utils;

import io.reactivex.functions.Consumer;

class ApiCallBackUtils$5 implements Consumer<Object> {
            ApiCallBackUtils$5() {
            }

            @Override
            public void accept(Object o) throws Exception {
            }
        }

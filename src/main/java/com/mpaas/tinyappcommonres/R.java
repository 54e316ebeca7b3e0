package com.mpaas.tinyappcommonres;

public final class R {

}

package com.valreno.ar.dragon.resources;

public final class R
{
    public static final class xml
    {
        public static final int provider_paths = 2130968576;
    }
}

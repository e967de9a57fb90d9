// Stand-in for Gson's Gson class, under the short name the decompiled code uses; hands on to Gson.
package g.e.d;

import com.google.gson.Gson;

public class j_2 {
    public Gson a = new Gson();
}

package com.google.android.material;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}
  }

  public static final class animator {
    public static final int a = 2130837505;

    public static final int b = 2130837506;

    public static final int c = 2130837512;

    public static final int d = 2130837513;

    private animator() {}
  }

  public static final class attr {
    public static final int a = 2130903111;

    public static final int b = 2130903185;

    public static final int c = 2130903187;

    public static final int d = 2130903359;

    public static final int e = 2130903466;

    public static final int f = 2130903467;

    public static final int g = 2130903468;

    public static final int h = 2130903469;

    private attr() {}
  }

  public static final class bool {
    private bool() {}
  }

  public static final class color {
    public static final int a = 2131034175;

    private color() {}
  }

  public static final class dimen {
    public static final int a = 2131099762;

    public static final int b = 2131099766;

    public static final int c = 2131099770;

    public static final int d = 2131099771;

    public static final int e = 2131099776;

    public static final int f = 2131099781;

    public static final int g = 2131099789;

    public static final int h = 2131099790;

    private dimen() {}
  }

  public static final class drawable {
    public static final int a = 2131165293;

    public static final int b = 2131165358;

    private drawable() {}
  }

  public static final class id {
    public static final int a = 2131230801;

    public static final int b = 2131230813;

    public static final int c = 2131230815;

    public static final int d = 2131230816;

    public static final int e = 2131230849;

    public static final int f = 2131230873;

    public static final int g = 2131230889;

    public static final int h = 2131230890;

    public static final int i = 2131230955;

    public static final int j = 2131230956;

    public static final int k = 2131230957;

    public static final int l = 2131230981;

    public static final int m = 2131230982;

    public static final int n = 2131230983;

    public static final int o = 2131230991;

    public static final int p = 2131231015;

    private id() {}
  }

  public static final class integer {
    public static final int a = 2131296258;

    private integer() {}
  }

  public static final class interpolator {
    private interpolator() {}
  }

  public static final class layout {
    public static final int a = 2131427367;

    public static final int b = 2131427368;

    public static final int c = 2131427371;

    public static final int d = 2131427372;

    public static final int e = 2131427374;

    public static final int f = 2131427376;

    public static final int g = 2131427377;

    public static final int h = 2131427379;

    public static final int i = 2131427380;

    private layout() {}
  }

  public static final class string {
    public static final int a = 2131558464;

    public static final int b = 2131558465;

    public static final int c = 2131558512;

    private string() {}
  }

  public static final class style {
    public static final int a = 2131624175;

    public static final int b = 2131624279;

    public static final int c = 2131624398;

    public static final int d = 2131624413;

    private style() {}
  }

  public static final class styleable {
    public static final int A = 1;

    public static final int B = 2;

    public static final int C = 3;

    public static final int D = 4;

    public static final int E = 5;

    public static final int F = 6;

    public static final int G = 7;

    public static final int H = 8;

    public static final int I = 9;

    public static final int J = 10;

    public static final int K = 11;

    public static final int L = 12;

    public static final int M = 13;

    public static final int N = 14;

    public static final int O = 15;

    public static final int[] P = {
      2130903104
    };

    public static final int Q = 0;

    public static final int[] R = {
      16843039, 2130903227, 2130903361
    };

    public static final int S = 0;

    public static final int T = 1;

    public static final int U = 2;

    public static final int[] V = {
      16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
      16843108, 16843692, 2130903275, 2130903511
    };

    public static final int W = 0;

    public static final int X = 1;

    public static final int Y = 2;

    public static final int Z = 3;

    public static final int[] a = {
      16842964, 16843919, 16844096, 2130903227, 2130903233, 2130903343
    };

    public static final int a0 = 4;

    public static final int b = 0;

    public static final int b0 = 5;

    public static final int c = 1;

    public static final int c0 = 6;

    public static final int d = 2;

    public static final int d0 = 7;

    public static final int e = 3;

    public static final int e0 = 8;

    public static final int f = 4;

    public static final int f0 = 9;

    public static final int g = 5;

    public static final int g0 = 10;

    public static final int[] h = {
      2130903341, 2130903342
    };

    public static final int h0 = 11;

    public static final int i = 0;

    public static final int i0 = 12;

    public static final int j = 1;

    public static final int[] j0 = {
      16842804, 2130903228, 2130903229
    };

    public static final int k0 = 0;

    public static final int[] k = {
      2130903102, 2130903103, 2130903105, 2130903106
    };

    public static final int l = 0;

    public static final int l0 = 1;

    public static final int m = 1;

    public static final int m0 = 2;

    public static final int n = 2;

    public static final int o = 3;

    public static final int[] p = {
      2130903336, 2130903337
    };

    public static final int q = 0;

    public static final int r = 1;

    public static final int[] s = {
      2130903101
    };

    public static final int t = 0;

    public static final int[] u = {
      16843017, 16843264, 2130903285
    };

    public static final int v = 0;

    public static final int w = 1;

    public static final int x = 2;

    public static final int[] y = {
      16843191, 16843192, 16843193, 16843194, 2130903098, 2130903099, 2130903205, 2130903302,
      2130903304, 2130903305, 2130903306, 2130903308, 2130903309, 2130903438, 2130903472,
      2130903473
    };

    public static final int z = 0;

    private styleable() {}
  }
}

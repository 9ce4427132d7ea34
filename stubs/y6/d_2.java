// Stand-in for Play services' location settings response: what a passed settings check hands on.
package y6;

public final class d_2 {
}

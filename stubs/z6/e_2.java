// Stand-in for Google Maps' map-ready callback: a map fragment hands it its map. maps.MapReadyCallback is the same.
package z6;

public interface e_2 {
    void a(c_2 map);
}

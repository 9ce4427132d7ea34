// Stand-in for Google Maps' map-ready callback under the name the saved-measures screen uses: z6.e_2.
package maps;

public interface MapReadyCallback extends z6.e_2 {

    void onMapReady(MapController map);

    @Override
    default void a(z6.c_2 map) {
        onMapReady(map);
    }
}

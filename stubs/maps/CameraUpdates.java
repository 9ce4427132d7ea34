// Stand-in for Google Maps' camera update factory under the name the home screen's listeners use: z6.b_2.
package maps;

public class CameraUpdates extends z6.b_2 {
}

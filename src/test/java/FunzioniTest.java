/*
 * Checks that Funzioni.main prints two lines, Roma1522 then 1528, through the shared output
 * capture.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class FunzioniTest
{
	@Test
	void printsItsTwoFigures() throws Throwable {
		assertEquals(List.of("Roma1522", "1528"), BettingWindowTest.printed(() -> Funzioni.main(new String[0])));
	}
}

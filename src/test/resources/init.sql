DROP TABLE book;
CREATE TABLE book (id BIGINT PRIMARY KEY, title VARCHAR(64));
INSERT INTO book (id, title) VALUES (100, 'seed');
